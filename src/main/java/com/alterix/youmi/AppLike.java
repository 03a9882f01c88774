/*
 * Start hook of the module. RealApplication looks it up by route path at app start and calls
 * onCreate, which runs the mock setup; init does nothing.
 */
package com.alterix.youmi;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alterix.youmi.third_service.mock.MockInit;
import com.tellebex.common_service.like.AppLikeInterface;
import com.tellebex.common_service.providers.IAppLikeProvider;

/**
 * Start-up hook of the app module, found by the application through its route.
 */
@Route(path = "/app_like_app/self")
public class AppLike implements IAppLikeProvider, AppLikeInterface {

    @Override
    public void init(Context context) {

    }

    @Override
    public void onCreate(Application application) {
        // Runs during RealApplication.onCreate, so the mocks are in place before any later module
        // hook.
        MockInit.init();
    }

    @Override
    public AppLikeInterface getAppLike() {
        // The provider is its own AppLike, so the route lookup and the start hook are one object.
        return this;
    }
}
