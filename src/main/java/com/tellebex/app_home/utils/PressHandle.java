/*
 * Double-back-to-exit. The first back press records its time and shows a hint toast; a second
 * press within 2000 ms finishes the activity.
 */
package com.tellebex.app_home.utils;

import android.app.Activity;
import android.view.KeyEvent;

import tellebex.common.util_lib.ToastUtil;

/**
 * 再按一次退出：第一次返回只提示，间隔内再按一次关闭页面
 */
public class PressHandle {
    private static final long EXIT_INTERVAL = 2000;

    private Activity activity;
    private long lastPressTime;

    public PressHandle(Activity activity) {
        this.activity = activity;
    }

    /**
     * @return 是否处理了这次按键
     */
    public boolean handlePress(int keyCode) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        long now = System.currentTimeMillis();
        // lastPressTime starts at 0, so the first press always takes this branch. For example,
        // presses at t and t+1500 exit, while presses at t and t+2500 just show the hint again.
        if (now - lastPressTime > EXIT_INTERVAL) {
            lastPressTime = now;
            ToastUtil.showToast("再按一次退出程序");
        } else {
            activity.finish();
        }
        // Other keys return false above, so the activity handles them normally.
        return true;
    }
}
