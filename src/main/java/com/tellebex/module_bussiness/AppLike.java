/*
 * ARouter service at "/app_like_home/self" that is its own start-up hook; init and onCreate are
 * both empty.
 */
package com.tellebex.module_bussiness;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tellebex.common_service.like.AppLikeInterface;
import com.tellebex.common_service.providers.IAppLikeProvider;

/**
 * Start-up hook of the business module; the module has nothing to set up at application start.
 */
@Route(path = "/app_like_home/self")
public class AppLike implements IAppLikeProvider, AppLikeInterface {

    @Override
    public void init(Context context) {

    }

    @Override
    public void onCreate(Application application) {

    }

    @Override
    public AppLikeInterface getAppLike() {
        // Returning this lets one ARouter-cached instance serve as both provider and hook.
        return this;
    }
}
