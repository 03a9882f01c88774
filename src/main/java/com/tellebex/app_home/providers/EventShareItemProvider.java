/*
 * Handles a routed share URI by sharing straight to one platform from the top activity, with no
 * panel. The query parameters become the SocialShareHelper's content, and the platformType number
 * picks the SHARE_MEDIA target. The share outcome only produces toasts.
 */
package com.tellebex.app_home.providers;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alterix.common_res.utils.share.ToastShareCallback;
import com.tellebex.common_module.share.SocialShareHelper;
import com.tellebex.common_service.providers.ICommonEventProvider;
import com.tellebex.common_impl.providers.ImplTopActivityProvider;
import com.umeng.socialize.bean.SHARE_MEDIA;

import tellebex.common.util_lib.java.MathUtil;

/**
 * 单项分享事件：不弹面板，直接分享到 platformType 指定的平台
 * （顺序同分享面板：0 微信，1 朋友圈，2 QQ，3 QQ空间）；其余参数同 /event_share/jump
 */
@Route(path = "/event_share_item/jump")
public class EventShareItemProvider implements ICommonEventProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public void onReceiveUri(Uri uri) {
        Activity activity = ImplTopActivityProvider.getTopActivity();
        // With no activity in front there is nothing to share from, so the URI is dropped.
        if (activity == null) {
            return;
        }
        // shareType passes 2 to parseInteger as its default. The other parameters are passed as
        // read, possibly null.
        SocialShareHelper shareHelper = new SocialShareHelper(activity,
                MathUtil.parseInteger(uri.getQueryParameter("shareType"), 2),
                uri.getQueryParameter("title"),
                uri.getQueryParameter("shareContent"),
                uri.getQueryParameter("link"),
                uri.getQueryParameter("image"),
                uri.getQueryParameter("thumbUrl"));
        shareHelper.setUmShareListener(new ToastShareCallback());
        // platformType goes through the same parse, with 0 as its default.
        shareHelper.showToSocial(getShareMedia(MathUtil.parseInteger(uri.getQueryParameter("platformType"), 0)));
    }

    private SHARE_MEDIA getShareMedia(int platformType) {
        switch (platformType) {
            case 1:
                return SHARE_MEDIA.WEIXIN_CIRCLE;
            case 2:
                return SHARE_MEDIA.QQ;
            case 3:
                return SHARE_MEDIA.QZONE;
            // Any number other than 1, 2 or 3 shares to WeChat, including 0 and the default. For
            // example, platformType=7 gives WEIXIN.
            default:
                return SHARE_MEDIA.WEIXIN;
        }
    }
}
