/*
 * Handles the "/tb_h5/jump" route by opening the url parameter through AliUrlOpen on the current
 * top activity. Nothing happens when there is no top activity, when the url is missing, or when it
 * does not start with "http" or "taobao".
 */
package com.tellebex.module_bussiness.providers;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tellebex.common_service.providers.ICommonEventProvider;
import com.tellebex.common_service.providers.ITopActivityProvider;
import com.tellebex.common_service.utils.RouteServiceManager;
import com.tellebex.module_baichuan.AliUrlOpen;

@Route(path = "/tb_h5/jump")
public class EventJumpTBH5Provider implements ICommonEventProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public void onReceiveUri(Uri uri) {
        String url = uri.getQueryParameter("url");
        openTaobao(url);
    }

    private void openTaobao(String url) {
        if (getActivity() == null || url == null || !(url.startsWith("http") || url.startsWith("taobao")))
            return;

        try {
            // The query parameter is already decoded once when read; any exception is logged and
            // the jump is dropped.
            AliUrlOpen.openByUrl(getActivity(), url, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    private Activity getActivity() {
        // 使用栈顶Activity
        ITopActivityProvider topActivityProvider = (ITopActivityProvider) RouteServiceManager.provide("/p_common/top_activity");
        // The provider itself may be absent, so a null provider also yields null, which openTaobao
        // treats as nothing to open.
        return topActivityProvider != null ? topActivityProvider.getActivity() : null;
    }

}
