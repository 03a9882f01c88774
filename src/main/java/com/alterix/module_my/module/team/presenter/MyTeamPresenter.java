/*
 * Loads the team screen's data: requestTeamInfo sends the team request for a page, lets the status
 * view helper reflect the request's state, and passes the parsed TeamHeaderInfo to the
 * MyTeamViewer. The viewer gets the header summary first and then the member list taken from the
 * same response.
 */
package com.alterix.module_my.module.team.presenter;

import com.tellebex.common_module.base.BaseViewPresenter;
import com.tellebex.common_module.ui.refresh.StatusViewResponseApply;
import com.tellebex.common_module.ui.status_view.StatusViewHelper;
import com.alterix.common_res.utils.SortParams;
import com.alterix.module_my.http.Http;
import com.alterix.module_my.module.team.bean.TeamHeaderInfo;

import tellebex.common.api_client_lib.callback.context.PojoContextResponse;
import tellebex.common.api_client_lib.request.InvokeCallback;

public class MyTeamPresenter extends BaseViewPresenter<MyTeamViewer> {
    public MyTeamPresenter(MyTeamViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {
    }

    public void requestTeamInfo(int page, StatusViewHelper statusViewHelper){
        InvokeCallback callback = Http.getTeamInfo(SortParams.getFansParamsMap(page));
        callback.setResponseApply(new StatusViewResponseApply(statusViewHelper));
        callback.execute(new PojoContextResponse<TeamHeaderInfo>(getActivity(), false) {
            @Override
            public void onResponsePojo(int code, TeamHeaderInfo data) {
                // The viewer may be gone by the time the response arrives, so nothing is passed on
                // when it is null.
                if (getViewer() != null){
                    getViewer().updateTeamInfo(data);

                    getViewer().updateTeamList(data.myCommonVoList);
                }
            }
        });
    }
}
