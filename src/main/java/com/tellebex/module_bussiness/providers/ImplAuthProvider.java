/*
 * Offers the authorization check as a routed IAuthProvider service. Logged-in users go through
 * TbAuthMgr with the caller's listener. Other users are sent to the login page, and the listener
 * is not called. init must run first, because it stores the context this uses.
 */
package com.tellebex.module_bussiness.providers;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tellebex.common_impl.utils.UserUtils;
import com.tellebex.common_service.callback.Action;
import com.tellebex.common_service.providers.IAuthProvider;
import com.tellebex.common_service.utils.RouteHandle;
import com.tellebex.module_bussiness.share.TbAuthMgr;

@Route(path = "/p_bussiness/auth")
public class ImplAuthProvider implements IAuthProvider {
    private Context context;

    @Override
    public void judgeTbAuth(Action<Boolean> authListener) {
        if (UserUtils.isLogin()) {
            // TbAuthMgr calls getApplicationContext on this context, so it throws if init was
            // never called.
            TbAuthMgr.tbAuth(context, authListener);
        } else {
            // 去登录
            RouteHandle.handle("/login/page");
        }
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }
}
