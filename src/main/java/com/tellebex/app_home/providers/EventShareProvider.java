/*
 * Handles a routed share URI by opening the full share panel over the top activity, filled from
 * the query parameters. The share outcome only produces toasts.
 */
package com.tellebex.app_home.providers;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alterix.common_res.utils.share.ToastShareCallback;
import com.tellebex.app_home.providers.dialog.ShareWebLinkDialog;
import com.tellebex.common_service.providers.ICommonEventProvider;
import com.tellebex.common_impl.providers.ImplTopActivityProvider;

import tellebex.common.util_lib.java.MathUtil;

/**
 * 分享事件：在当前页面打开分享面板
 * 参数 link、title、shareContent、thumbUrl、image，shareType（1 图片，2 网页链接，默认 2）
 */
@Route(path = "/event_share/jump")
public class EventShareProvider implements ICommonEventProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public void onReceiveUri(Uri uri) {
        Activity activity = ImplTopActivityProvider.getTopActivity();
        if (activity == null) {
            return;
        }
        // Passes true, the same flag ShareWebLinkProvider.show uses; showJustWeiXin passes false.
        // Arguments go in the dialog's order: title, content, link, image, thumbUrl.
        new ShareWebLinkDialog(activity, true)
                .setShareContent(MathUtil.parseInteger(uri.getQueryParameter("shareType"), 2),
                        uri.getQueryParameter("title"),
                        uri.getQueryParameter("shareContent"),
                        uri.getQueryParameter("link"),
                        uri.getQueryParameter("image"),
                        uri.getQueryParameter("thumbUrl"))
                .setUmShareListener(new ToastShareCallback())
                .showPopupWindow();
    }
}
