/*
 * Builds one share action per call from values fixed at construction: showToSocial picks the
 * platform, attaches the listener set last, and sends either a picture or a link card depending on
 * type. The same helper can share to several platforms in turn, since each call builds a fresh
 * ShareAction.
 */
package com.tellebex.common_module.share;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import tellebex.common.util_lib.java.TextUtil;

/**
 * Shares one picture or one web link to a social platform through the share SDK.
 */
public class SocialShareHelper {

    /** type value for a picture share; any other type shares a web link. */
    private static final int TYPE_IMAGE = 1;

    private final Activity activity;
    private final int type;
    private final String title;
    private final String content;
    private final String targetUrl;
    private final String imageUrl;
    private final String thumbUrl;
    /**
     * Not final and null until setUmShareListener runs; it is read at each showToSocial, so set it
     * before sharing.
     */
    private UMShareListener umShareListener;

    /**
     * type 1 shares imageUrl as a picture; otherwise targetUrl is shared as a link card with title,
     * content and thumbUrl.
     */
    public SocialShareHelper(Activity activity, int type, String title, String content,
                             String targetUrl, String imageUrl, String thumbUrl) {
        this.activity = activity;
        this.type = type;
        this.title = title;
        this.content = content;
        this.targetUrl = targetUrl;
        this.imageUrl = imageUrl;
        this.thumbUrl = thumbUrl;
    }

    public void setUmShareListener(UMShareListener umShareListener) {
        this.umShareListener = umShareListener;
    }

    public void showToSocial(SHARE_MEDIA media) {
        ShareAction action = new ShareAction(activity)
                .setPlatform(media)
                .setCallback(umShareListener);
        if (type == TYPE_IMAGE) {
            UMImage image = new UMImage(activity, imageUrl);
            // The thumbnail is optional; an empty thumbUrl leaves the picture without one.
            if (!TextUtil.isEmpty(thumbUrl)) {
                image.setThumb(new UMImage(activity, thumbUrl));
            }
            action.withMedias(image);
        } else {
            // Any type other than 1, e.g. 0 or 2, lands here: targetUrl becomes the link, and
            // title and content become the card text.
            UMWeb web = new UMWeb(targetUrl);
            web.setTitle(title);
            web.setDescription(content);
            if (!TextUtil.isEmpty(thumbUrl)) {
                web.setThumb(new UMImage(activity, thumbUrl));
            }
            action.withMedia(web);
        }
        action.share();
    }
}
