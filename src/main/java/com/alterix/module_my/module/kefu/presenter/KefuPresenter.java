/*
 * Fetches the current user's invite info and passes it to the attached KefuViewer; willDestroy has
 * nothing to release.
 */
package com.alterix.module_my.module.kefu.presenter;

import com.tellebex.common_module.base.BaseViewPresenter;
import com.alterix.module_my.bean.UserInviteBean;
import com.alterix.module_my.http.Http;

import tellebex.common.api_client_lib.callback.context.PojoContextResponse;

public class KefuPresenter extends BaseViewPresenter<KefuViewer> {

    public KefuPresenter(KefuViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }

    public void getUserInviteInfo() {
        // The bean is delivered only while a viewer is attached, and a null bean is forwarded as
        // it is.
        Http.getUserInviteInfo().execute(new PojoContextResponse<UserInviteBean>(getActivity(), true) {
            @Override
            public void onResponsePojo(int id, UserInviteBean userInviteBean) {
                if (getViewer() != null) {
                    getViewer().setUserInviteInfo(userInviteBean);
                }
            }
        });
    }
}
