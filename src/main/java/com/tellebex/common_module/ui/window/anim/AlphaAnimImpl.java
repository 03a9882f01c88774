/*
 * Fades any number of views between two alpha values at once and reports completion through a
 * callback. startViewAnimators builds one 360 ms alpha animator per non-null view and runs them
 * together in an AnimatorSet with a decelerating curve. It calls onEnd when the set finishes, or
 * straight away when there are no usable views, so the callback still fires in that case.
 */
package com.tellebex.common_module.ui.window.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

/**
 * 透明度
 */
public class AlphaAnimImpl implements AnimProducer {
    private float startAlpha = 0f; // 初始透明度
    private float endAlpha = 1f; // 结束透明度

    /**
     * @param startAlpha 初始透明度 0~1
     * @param endAlpha   结束透明度 0~1
     */
    public AlphaAnimImpl(float startAlpha, float endAlpha) {
        // Stored unclamped; in01 clamps each value when the animators are built.
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
    }
    
    @Override
    public void startViewAnimators(final AnimCallBack animCallBack, View... view) {
        ArrayList<ValueAnimator> objectAnimators = new ArrayList<>();
        for (int i = 0; i < view.length; i++) {
            if (view[i] != null) {
                objectAnimators.add(ObjectAnimator.ofFloat(view[i], "alpha", in01(startAlpha), in01(endAlpha)).setDuration(360));
            }
        }
        ValueAnimator[] animatorList = objectAnimators.toArray(new ObjectAnimator[objectAnimators.size()]);
        // When every view is null or none are passed, no set is started, so onEnd is invoked here
        // instead of by a listener.
        if (animatorList.length == 0) {
            if (animCallBack != null) {
                animCallBack.onEnd();
            }
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorList);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        // onAnimationEnd also runs after the set is cancelled, so the callback fires on
        // cancellation too.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (animCallBack != null) {
                    animCallBack.onEnd();
                }
            }
        });
        animatorSet.start();
    }
    
    /**
     * Clamps to 0..1: for example, 1.5 becomes 1 and -0.2 becomes 0.
     */
    private float in01(float alpha) {
        if (alpha < 0) {
            alpha = 0f;
        } else if (alpha > 1) {
            alpha = 1f;
        }
        return alpha;
    }
}
