/*
 * Fetches withdrawal detail for a withdraw number and forwards the parsed WithdrawDetailBean to
 * the viewer when one is attached.
 */
package com.alterix.module_my.module.withdraw.presenter;

import com.tellebex.common_module.base.BaseViewPresenter;
import com.alterix.module_my.bean.WithdrawDetailBean;
import com.alterix.module_my.http.Http;

import tellebex.common.api_client_lib.callback.context.PojoContextResponse;

public class WithdrawDetailPresenter extends BaseViewPresenter<WithdrawDetailViewer> {
    public WithdrawDetailPresenter(WithdrawDetailViewer viewer) {
        super(viewer);
    }

    /**
     * isAddFunds is forwarded unchanged to the request, matching the withdrawNo and isAddFunds
     * extras sent by the add-funds rows of CapitalDetailAdapter.
     */
    public void getWithDrawDetail(String withdrawNo, boolean isAddFunds){
        Http.withDrawDetail(withdrawNo, isAddFunds).execute(new PojoContextResponse<WithdrawDetailBean>(getActivity(),true) {
            @Override
            public void onResponsePojo(int code, WithdrawDetailBean withdrawDetailBean) {
                if (getViewer()!=null){
                    getViewer().setWithDrawDetail(withdrawDetailBean);
                }
            }
        });
    }
    @Override
    public void willDestroy() {

    }
}
