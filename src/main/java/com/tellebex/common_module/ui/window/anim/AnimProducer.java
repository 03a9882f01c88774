/*
 * Animates popup views together when a popup shows or goes.
 */
package com.tellebex.common_module.ui.window.anim;

import android.view.View;

/**
 * 弹窗显示/消失动画：对给出的 view 一起执行动画，结束后回调 animCallBack
 */
public interface AnimProducer {

    void startViewAnimators(AnimCallBack animCallBack, View... view);
}
