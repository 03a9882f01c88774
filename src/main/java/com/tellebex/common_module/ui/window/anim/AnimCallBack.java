/*
 * Signals that a popup animation has finished.
 */
package com.tellebex.common_module.ui.window.anim;

/**
 * 动画结束回调
 */
public interface AnimCallBack {

    void onEnd();
}
