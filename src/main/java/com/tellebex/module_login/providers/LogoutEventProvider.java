/*
 * Handles a login expiry once per provider instance: it clears the stored login data, broadcasts
 * the logout and opens the login page. The uri is ignored.
 */
package com.tellebex.module_login.providers;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tellebex.common_service.events.LoginEvent;
import com.tellebex.common_service.providers.ICommonEventProvider;
import com.tellebex.common_service.providers.ILoginDataProvider;
import com.tellebex.common_service.utils.RouteServiceManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录失效 (server code 1001): clears the stored login, tells the app and opens the login page
 * once; the login page releases this provider when it closes, so the next expiry opens it again.
 */
@Route(path = "/event_logout/jump")
public class LogoutEventProvider implements ICommonEventProvider {

    private boolean jumped;

    @Override
    public void init(Context context) {
    }

    @Override
    public void onReceiveUri(Uri uri) {
        // ARouter caches one instance per provider class, so this flag survives between calls
        // until WarehouseRelease drops the instance. Repeated expiry signals therefore open only
        // one login page.
        if (jumped) {
            return;
        }
        jumped = true;
        ILoginDataProvider provider = RouteServiceManager.provide("/p_login/user_data");
        if (provider != null) {
            provider.clear();
        }
        // Posted after clear, so listeners of LoginEvent(false) already see the cleared data.
        EventBus.getDefault().post(new LoginEvent(false));
        ARouter.getInstance().build("/login/page").navigation();
    }
}
