/*
 * Requests the RobotInfo for the leaflet screen and hands it to the attached AliPayRobotViewer;
 * willDestroy has nothing to release.
 */
package com.alterix.module_my.module.leaflet.presenter;

import com.tellebex.common_module.base.BaseViewPresenter;
import com.alterix.module_my.bean.RobotInfo;
import com.alterix.module_my.http.Http;

import tellebex.common.api_client_lib.callback.context.PojoContextResponse;

public class AliPayRobotPresenter extends BaseViewPresenter<AliPayRobotViewer> {

    public AliPayRobotPresenter(AliPayRobotViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }

    public void getLeafletInfo() {
        // The info is delivered only while a viewer is attached. setRobotInfo reads its fields
        // without a null check, so it relies on a non-null info arriving.
        Http.getRobotInfo().execute(new PojoContextResponse<RobotInfo>(getActivity(), true) {
            @Override
            public void onResponsePojo(int id, RobotInfo info) {
                if (getViewer() != null) {
                    getViewer().setRobotInfo(info);
                }
            }
        });
    }
}
