/*
 * Both methods take the same arguments: activity, share type, link, title, text, thumbnail url and
 * image. Each reports its outcome through the Boolean Action.
 */
package com.tellebex.common_service.providers;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.tellebex.common_service.callback.Action;

/** ARouter service that shares a web link, to all platforms or to WeChat only. */
public interface IShareWebLinkProvider extends IProvider {

    void show(Activity activity, int shareType, String link, String title, String shareContent, String thumbUrl, String image, Action<Boolean> callback);

    void showJustWeiXin(Activity activity, int shareType, String link, String title, String shareContent, String thumbUrl, String image, Action<Boolean> callback);
}
