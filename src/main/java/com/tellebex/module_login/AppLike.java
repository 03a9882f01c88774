/*
 * Registers this module's startup hook under an ARouter path. getAppLike returns the same object.
 * init leaves the context unused, and onCreate starts the one-key login SDK with the application,
 * logging the code and result its callback reports.
 */
package com.tellebex.module_login;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.tellebex.common_service.like.AppLikeInterface;
import com.tellebex.common_service.providers.IAppLikeProvider;

@Route(path = "/app_like_app_login/self")
public class AppLike implements IAppLikeProvider, AppLikeInterface {

    @Override
    public void init(Context context) {

    }

    @Override
    public void onCreate(Application application) {
        OneKeyLoginManager.getInstance().init(application, "YOUR_SHANYAN_APP_ID", (code, result) ->
                Log.e("VVV", "初始化： code==" + code + "   result==" + result));
    }

    @Override
    public AppLikeInterface getAppLike() {
        return this;
    }
}
