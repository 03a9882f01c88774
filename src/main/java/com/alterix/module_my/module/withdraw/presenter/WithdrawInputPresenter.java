/*
 * Loads the user's withdrawable capital info and submits a cash-out request after two local
 * checks, reporting each result to a WithdrawInputViewer. Amounts arrive as strings and are
 * compared after MathUtil.parseDouble. A failed check shows a toast and sends nothing.
 */
package com.alterix.module_my.module.withdraw.presenter;

import com.tellebex.common_module.base.BaseViewPresenter;
import com.alterix.module_my.bean.CapitalInfoBean;
import com.alterix.module_my.bean.CashOutResultBean;
import com.alterix.module_my.http.Http;

import tellebex.common.api_client_lib.callback.context.PojoContextResponse;
import tellebex.common.util_lib.ToastUtil;
import tellebex.common.util_lib.java.MathUtil;

public class WithdrawInputPresenter extends BaseViewPresenter<WithdrawInputViewer>{
    public WithdrawInputPresenter(WithdrawInputViewer viewer) {
        super(viewer);
    }

    /**
     * 提现信息
     *
     * @param isShowDialog
     */
    public void getWithDrawInfo(boolean isShowDialog) {
        Http.getCapitalInfo(isShowDialog).execute(new PojoContextResponse<CapitalInfoBean>(getActivity(), true) {
            @Override
            public void onResponsePojo(int i, CapitalInfoBean capitalInfoBean) {
                if (getViewer() != null) {
                    getViewer().setCapitalInfo(capitalInfoBean);
                }
            }
        });
    }

    /**
     * 提现
     *
     * @param cashOutAmount
     * @param isShowDialog
     */
    public void submitWithdrawInfo(String cashOutAmount, String availableAmount, boolean isShowDialog) {
        // Rejects zero and negative amounts, for example 0 or -5.
        if (MathUtil.parseDouble(cashOutAmount) <= 0) {
            ToastUtil.showToast("提现金额必须大于0");
            return;
        }

        // The amount may equal the available balance but not exceed it: with 30 available, 30
        // passes and 30.01 is rejected.
        if (MathUtil.parseDouble(cashOutAmount) > MathUtil.parseDouble(availableAmount)) {
            ToastUtil.showToast("可提现金额不足");
            return;
        }

        // The original string, not the parsed number, is what gets sent in the request.
        Http.cashOut(cashOutAmount, isShowDialog).execute(new PojoContextResponse<CashOutResultBean>(getActivity(),true) {
            @Override
            public void onResponsePojo(int i, CashOutResultBean cashOutResultBean) {
                if (getViewer()!=null){
                    getViewer().setCashOutResult(cashOutResultBean);
                }
            }
        });
    }
    @Override
    public void willDestroy() {

    }
}
