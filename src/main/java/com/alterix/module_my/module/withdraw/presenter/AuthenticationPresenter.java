/*
 * Validates and submits id-card, real-name and zhifubao account details, and loads the details
 * already bound, passing results to an AuthenticationViewer. The checks run in order and stop at
 * the first failure with a toast, so no request is sent until every field passes. Both response
 * callbacks do nothing if no viewer is attached.
 */
package com.alterix.module_my.module.withdraw.presenter;

import com.tellebex.common_module.base.BaseViewPresenter;
import com.alterix.module_my.bean.UserIdCardInfoBean;
import com.alterix.module_my.http.Http;

import tellebex.common.api_client_lib.callback.context.PojoContextResponse;
import tellebex.common.api_client_lib.callback.context.ResultContextResponse;
import tellebex.common.api_client_lib.json.JSONResp;
import tellebex.common.util_lib.ToastUtil;
import tellebex.common.util_lib.java.TextUtil;

public class AuthenticationPresenter extends BaseViewPresenter<AuthenticationViewer> {
    public AuthenticationPresenter(AuthenticationViewer viewer) {
        super(viewer);
    }

    public void submit(String idCard, String realName, String zhifubao,boolean isShowDialog){
        if (TextUtil.isEmpty(idCard)){
            ToastUtil.showToast("请输入身份证号");
            return;
        }
        // Only a lower bound is checked: a 10-character entry is rejected, while 11 or more
        // characters pass regardless of content.
        if (idCard.length()<11){
            ToastUtil.showToast("请输入正确的身份证号");
            return;
        }
        if (TextUtil.isEmpty(realName)){
            ToastUtil.showToast("请输入您的真实姓名");
            return;
        }
        if (TextUtil.isEmpty(zhifubao)){
            ToastUtil.showToast("请输入您的支付宝账号");
            return;
        }
        Http.saveIdCardInfo(idCard, realName, zhifubao,isShowDialog).execute(new ResultContextResponse(getActivity(),true) {
            @Override
            public void onResponseSuccess(int code, JSONResp jsonResp) {
                if (getViewer()!=null){
                    // A non-empty message in a successful response is shown as a toast and treated
                    // as not done; only an empty message lets the viewer proceed through
                    // setSubmitInfo.
                    if (!TextUtil.isEmpty(jsonResp.optString("message"))){
                        ToastUtil.showToast(jsonResp.optString("message"));
                    }else {
                        getViewer().setSubmitInfo();
                    }
                }
            }
        });
    }

    /**
     * 获取绑定的身份证和支付宝信息
     */
    public void getUserInfo(){
        // The loaded bean goes straight to setUserIdInfo, so the viewer can prefill its fields.
        Http.getUserIdCardInfo().execute(new PojoContextResponse<UserIdCardInfoBean>(getActivity(),true) {
            @Override
            public void onResponsePojo(int i, UserIdCardInfoBean user) {
                if (getViewer()!=null)
                    getViewer().setUserIdInfo(user);
            }
        });
    }

    @Override
    public void willDestroy() {

    }
}
