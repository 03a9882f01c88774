/*
 * Handles the "/event_h5_link/jump" route. Once the user is logged in, it asks the server for the
 * item's jump link, shows a waiting dialog on the current top activity while the request runs, and
 * hands the returned shortUrl to RouteHandle. A user who is not logged in goes to the login page
 * with the original uri as the follow-up action. The dialog is created lazily and dropped after
 * every request, so each request builds it on whichever activity is on top at that moment.
 */
package com.tellebex.module_bussiness.providers;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tellebex.common_impl.utils.UserUtils;
import com.tellebex.common_service.providers.ICommonEventProvider;
import com.tellebex.common_service.providers.ITopActivityProvider;
import com.tellebex.common_service.utils.RouteHandle;
import com.tellebex.common_service.utils.RouteServiceManager;
import com.tellebex.module_bussiness.http.Http;
import com.tellebex.module_bussiness.module.product_detail.dialog.JumpAppDialog;

import tellebex.common.api_client_lib.callback.context.ResultContextResponse;
import tellebex.common.api_client_lib.json.JSONResp;
import tellebex.common.util_lib.java.MathUtil;

@Route(path = "/event_h5_link/jump")
public class EventJumpH5DetailProvider implements ICommonEventProvider {
    private JumpAppDialog jumpAppDialog;

    @Override
    public void init(Context context) {

    }

    @Override
    public void onReceiveUri(Uri uri) {
        String itemId = uri.getQueryParameter("itemId");
        String couponLink = uri.getQueryParameter("couponLink");
        int source = MathUtil.parseInteger(uri.getQueryParameter("source"));

        if (!UserUtils.isLogin()) {
            // The uri travels as an ARouter string extra rather than inside a route string, so it
            // is not URL-encoded here.
            ARouter.getInstance().build("/login/page")
                    .withString("action", uri.toString())
                    .navigation();
            return;
        }

        showJumpLoading();
        Http.requestJumpUrl(itemId, source, couponLink).execute(new ResultContextResponse(getActivity(), false) {
            @Override
            public void onResponseSuccess(int code, JSONResp json) {
                RouteHandle.handle(json.optString("shortUrl"));
            }

            @Override
            public void onResponseFinish(int code) {
                super.onResponseFinish(code);
                // The dialog is closed after the superclass handling, and the field is also nulled
                // so that the next request creates a new dialog.
                dismissJumpLoading();
            }
        });
    }

    // 显示跳转时的等待框
    private void showJumpLoading() {
        if (jumpAppDialog == null) {
            // Without a top activity jumpAppDialog stays null, and no dialog is shown.
            if (getActivity() != null) jumpAppDialog = new JumpAppDialog(getActivity());
        }
        if (jumpAppDialog != null) jumpAppDialog.show();
    }

    // 关闭跳转等待框
    private void dismissJumpLoading() {
        if (jumpAppDialog != null && jumpAppDialog.isShowing()) jumpAppDialog.dismiss();
        jumpAppDialog = null;// 置空Activity防止内存泄漏
    }

    private Activity getActivity() {
        // Returns null when no top-activity provider is registered or the provider has no
        // activity, which leaves the dialog unshown.
        ITopActivityProvider topActivityProvider = (ITopActivityProvider) RouteServiceManager.provide("/p_common/top_activity");
        if (topActivityProvider != null && topActivityProvider.getActivity() != null)
            return topActivityProvider.getActivity();
        return null;
    }
}
