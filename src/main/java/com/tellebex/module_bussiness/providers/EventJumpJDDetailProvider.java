/*
 * Handles the "/event_jd/jump" route. For a logged-in user it requests the item's jump link with
 * the source fixed at 2 and opens the returned shortUrl in the Kepler SDK web view. If the SDK
 * reports a failure, its message goes to RouteHandle instead. A logged-out user goes to login with
 * the original uri as the follow-up action.
 */
package com.tellebex.module_bussiness.providers;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.tellebex.common_impl.utils.UserUtils;
import com.tellebex.common_module.log.PLog;
import com.tellebex.common_service.providers.ICommonEventProvider;
import com.tellebex.common_service.providers.ITopActivityProvider;
import com.tellebex.common_service.utils.RouteHandle;
import com.tellebex.common_service.utils.RouteServiceManager;
import com.tellebex.module_bussiness.http.Http;

import tellebex.common.api_client_lib.callback.ResultResponse;
import tellebex.common.api_client_lib.json.JSONResp;

@Route(path = "/event_jd/jump")
public class EventJumpJDDetailProvider implements ICommonEventProvider {
    /**
     * Context given at init; it is used only when no top activity is available.
     */
    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void onReceiveUri(Uri uri) {
        String itemId = uri.getQueryParameter("itemId");
        String couponLink = uri.getQueryParameter("couponLink");
        // Fixed to 2, the source that EventBuyProvider routes here.
        int source = 2;// 京东

        if (!UserUtils.isLogin()) {
            ARouter.getInstance().build("/login/page")
                    .withString("action", uri.toString())
                    .navigation();
            return;
        }

        // ResultResponse takes no activity, and no waiting dialog is shown while the link is
        // requested.
        Http.requestJumpUrl(itemId, source, couponLink).execute(new ResultResponse() {
            @Override
            public void onResponseSuccess(int requestId, JSONResp json) {
                openJdUrl(json.optString("shortUrl"));
            }
        });
    }

    private void openJdUrl(String withBranch) {
        KeplerApiManager.getWebViewService().openAppWebViewPage(getContext(), withBranch, new KeplerAttachParameter(), (resultCode, message) -> {
            // 打开失败时交给路由处理
            if (resultCode != 0) {
                RouteHandle.handle(message);
                return;
            }
            // A resultCode of 0 counts as success and is only logged.
            PLog.d("jdsdk", "打开京东成功");
        });
    }

    private Context getContext() {
        ITopActivityProvider topActivityProvider = (ITopActivityProvider) RouteServiceManager.provide("/p_common/top_activity");
        if (topActivityProvider != null && topActivityProvider.getActivity() != null)
            return topActivityProvider.getActivity();
        return context;
    }
}
