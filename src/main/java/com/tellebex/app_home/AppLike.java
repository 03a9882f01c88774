/*
 * Registers the home module with the router as an app-like provider: when the application is
 * created it attaches an activity lifecycle callback built around the clipboard check, and it
 * returns itself as its own AppLikeInterface.
 */
package com.tellebex.app_home;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tellebex.app_home.module.clipboard_search.ClipboardCheckActivityLifecycle;
import com.tellebex.common_service.like.AppLikeInterface;
import com.tellebex.common_service.providers.IAppLikeProvider;

@Route(path = "/app_like_app_home/self")
public class AppLike implements IAppLikeProvider, AppLikeInterface
{

    @Override
    public void onCreate(Application application)
    {
        application.registerActivityLifecycleCallbacks(new ClipboardCheckActivityLifecycle(application));
    }

    @Override
    public AppLikeInterface getAppLike()
    {
        return this;
    }

    /**
     * Nothing is set up here; the only registration happens in onCreate.
     */
    @Override
    public void init(Context context)
    {

    }
}
