/*
 * Opens the web link share panel for a caller and reports the result through ActionShareCallback.
 * show and showJustWeiXin differ only in the flag given to the dialog; showDialog fills in the
 * content and listener and shows the panel.
 */
package com.tellebex.app_home.providers;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tellebex.app_home.providers.dialog.ShareWebLinkDialog;
import com.tellebex.common_service.callback.Action;
import com.tellebex.common_service.providers.IShareWebLinkProvider;

/**
 * 分享网页链接：打开分享面板，分享结果交给 callback（可为空）
 */
@Route(path = "/p_home/share_web_link")
public class ShareWebLinkProvider implements IShareWebLinkProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public void show(Activity activity, int shareType, String link, String title, String shareContent, String thumbUrl, String image, Action<Boolean> callback) {
        showDialog(new ShareWebLinkDialog(activity, true), shareType, link, title, shareContent, thumbUrl, image, callback);
    }

    @Override
    public void showJustWeiXin(Activity activity, int shareType, String link, String title, String shareContent, String thumbUrl, String image, Action<Boolean> callback) {
        showDialog(new ShareWebLinkDialog(activity, false), shareType, link, title, shareContent, thumbUrl, image, callback);
    }

    /**
     * The parameters arrive as link, title, content, thumbUrl, image, but the dialog takes title,
     * content, link, image, thumbUrl. Keep this reordering when editing either signature.
     */
    private void showDialog(ShareWebLinkDialog dialog, int shareType, String link, String title, String shareContent, String thumbUrl, String image, Action<Boolean> callback) {
        dialog.setShareContent(shareType, title, shareContent, link, image, thumbUrl)
                .setUmShareListener(new ActionShareCallback(callback))
                .showPopupWindow();
    }
}
