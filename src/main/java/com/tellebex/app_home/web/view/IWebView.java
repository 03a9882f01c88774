/*
 * Lets interceptors load URLs or scripts, go back, and set a back-press callback.
 */
package com.tellebex.app_home.web.view;

import android.app.Activity;

/**
 * Description: 主要用于继承类都需要具备的一些基本方法
 */
public interface IWebView {
    void loadUrl(String url);

    void goBack(Activity activity);

    void intercept(String backPressCallback);
}
