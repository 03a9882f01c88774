/*
 * Collapses a parent view once, swapping one child view for another and shrinking the parent to a
 * target height as scrolling reports offsets. The first positive offset of at least 5dp swaps
 * their visibility. Later positive offsets shrink the parent by one pixel each, and the first
 * negative offset animates the rest of the way. On reaching the target it pins the height, leaves
 * the target view shown and drops every view reference, after which each call does nothing.
 */
package com.alterix.module_square.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.tellebex.common_module.log.PLog;

import tellebex.common.util_lib.device.DensityUtil;

public class AppBarLayoutChangeHelper {


    private ViewGroup parentView;
    private View fromView;
    private View toView;
    private int targetHeight;
    /**
     * isStartChange marks that the views were swapped, isDoAnim that the animation began, after
     * which input is ignored, and isFinish that the collapse is done for good.
     */
    private boolean isStartChange = false;
    private boolean isDoAnim = false;
    private boolean isFinish = false;
    /**
     * An offset equal to the last one is ignored, so the same offset cannot shrink the parent
     * twice.
     */
    private int lastOffset;
    private int lastParentHeight;

    public AppBarLayoutChangeHelper(ViewGroup parentView, View fromView, View toView, int targetHeight) {
        this.parentView = parentView;
        this.fromView = fromView;
        this.toView = toView;
        this.targetHeight = targetHeight;
    }

    public void onOffset(int offset) {
        PLog.d("LayoutChangeHelper", "onOffset2:" + offset);
        if (isFinish || toView == null || fromView == null || parentView == null || offset == 0) {
            return;
        }
        if (isDoAnim) {
            return;
        }
        // Before the swap, offsets under 5dp, which includes every negative one, are ignored, so
        // small movements do not start the collapse.
        if (!isStartChange && offset < DensityUtil.dip2px(5)) {
            return;
        }
        if (isStartChange && !isDoAnim) {
            if (offset > 0) {
                doChange1px(offset);
            } else {
                doAnim();
            }
        }
        // The swap happens on the call that passes the threshold; shrinking starts only with the
        // next positive offset.
        if (!isStartChange && !isDoAnim && offset > 0) {
            isStartChange = true;
            changeVisible();
        }
    }

    private void changeVisible() {
        toView.setVisibility(View.VISIBLE);
        fromView.setVisibility(View.GONE);
    }

    /**
     * Shrinks by exactly 1px per distinct offset, however far the scroll moved. A parent at 300px
     * with a 200px target needs 100 distinct offsets before it finishes.
     */
    private void doChange1px(int offset) {
        if (!isFinish && lastOffset != offset) {
            lastOffset = offset;
            int parentHeight = getParentHeight();
            if (parentHeight > targetHeight) {
                parentHeight -= 1;
                requestParentLayout(parentHeight);
            } else {
                finish();
            }
        }
    }


    private void requestParentLayout(int height) {
        if (!isFinish && lastParentHeight != height) {
            lastParentHeight = height;
            parentView.getLayoutParams().height = height;
            parentView.requestLayout();
        }
    }

    /**
     * Prefers the height in the layout params. MATCH_PARENT, WRAP_CONTENT (both negative) or 0
     * fall back to the measured height.
     */
    private int getParentHeight() {
        int height = parentView.getLayoutParams().height;
        if (height <= 0) {
            height = parentView.getHeight();
        }
        return height;
    }

    private void doAnim() {
        // Set before any check, so onOffset ignores all later input even when no animation starts.
        isDoAnim = true;
        if (isFinish){
            return;
        }
        if (getParentHeight() <= targetHeight) {
            finish();
            return;
        }
        // 2ms per remaining pixel plus 50, capped at 500. For example, 100px left gives 250ms, and
        // 225px or more gives 500ms.
        int duration =(getParentHeight() - targetHeight) * 2 + 50;
        duration = Math.min(duration, 500);
        ValueAnimator animator = ValueAnimator.ofInt(getParentHeight(), targetHeight).setDuration(duration);
        animator.addUpdateListener(animation -> {
            int height = (int) animation.getAnimatedValue();
            // requestParentLayout skips a height it just applied, so frames that repeat a value
            // cause no new layout.
            requestParentLayout(height);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                finish();
            }
        });
        animator.start();
    }

    /**
     * Nulls the views so the helper no longer holds them; the null checks make a second call leave
     * the views alone.
     */
    private void finish() {
        isFinish = true;
        if (parentView != null) {
            // Sets exactly the target height, so neither the animation nor the 1px steps need to
            // land on it.
            parentView.getLayoutParams().height = targetHeight;
            parentView.requestLayout();
        }

        if (toView != null) {
            toView.setVisibility(View.VISIBLE);
        }

        if (fromView != null) {
            fromView.setVisibility(View.GONE);
        }

        toView = null;
        fromView = null;
        parentView = null;
    }
}
