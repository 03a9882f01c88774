/*
 * Popup base that fills the screen with one inflated layout and runs optional enter and exit
 * animations on two views named by the subclass. Every show, whether at a location or as a
 * drop-down, ends in onShown, which starts the show animation and tells the listener true. dismiss
 * goes through the dismiss animation when one is set and the window is showing. dismissNow does
 * the real dismiss and reports false only if the window had been showing, so a second dismiss
 * stays silent.
 */
package com.tellebex.common_module.ui.window;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.ui.window.anim.AnimProducer;

/**
 * 弹窗基类：铺满的布局由阴影 getBackgroundShadow 和内容 getContainer 组成，显示和消失时可对二者执行动画
 */
public abstract class BasePopupWindow extends PopupWindow {

    /**
     * Kept for showPopupWindow, which casts it to Activity, so that method needs the window to be
     * built with an activity context.
     */
    private final Context context;
    private AnimProducer showAnim;
    private AnimProducer dismissAnim;
    private OnPopupShowingListener onPopupShowingListener;

    public BasePopupWindow(Context context, @LayoutRes int layoutId) {
        super(context);
        this.context = context;
        // Inflated with no parent, so the root's own layout params are dropped; the match-parent
        // window size set below decides the size.
        setContentView(LayoutInflater.from(context).inflate(layoutId, null));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the back key closes it; the layout's shadow view does the dimming.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 背景阴影，可为空
     */
    protected abstract View getBackgroundShadow();

    /**
     * 内容区域，可为空
     */
    protected abstract View getContainer();

    public Context getContext() {
        return context;
    }

    public <T extends View> T findViewById(@IdRes int id) {
        return getContentView().findViewById(id);
    }

    public ViewHolder getViewHolder() {
        return ViewHolder.getHolder(getContentView());
    }

    /**
     * 显示动画，null 时直接显示
     */
    public void setShowAnim(AnimProducer showAnim) {
        this.showAnim = showAnim;
    }

    public AnimProducer getShowAnim() {
        return showAnim;
    }

    /**
     * 消失动画，null 时直接消失
     */
    public void setDismissAnim(AnimProducer dismissAnim) {
        this.dismissAnim = dismissAnim;
    }

    public AnimProducer getDismissAnim() {
        return dismissAnim;
    }

    /**
     * Told true once the window shows and false once it is gone.
     */
    public BasePopupWindow setOnPopupShowingListener(OnPopupShowingListener listener) {
        this.onPopupShowingListener = listener;
        return this;
    }

    /**
     * 在当前页面底部弹出
     */
    public void showPopupWindow() {
        // With bottom gravity and a match-parent size, the window covers the activity's window,
        // and the inflated layout places the content.
        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        onShown();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        onShown();
    }

    private void onShown() {
        if (showAnim != null) {
            // The show animation gets a null callback, so an AnimProducer must accept one. The
            // views are passed as they are even when a subclass returns null for them.
            showAnim.startViewAnimators(null, getBackgroundShadow(), getContainer());
        }
        if (onPopupShowingListener != null) {
            onPopupShowingListener.onShow(true);
        }
    }

    /**
     * With a dismiss animation the window goes when the animation ends.
     */
    @Override
    public void dismiss() {
        // A window that is not showing is not animated; it goes straight to dismissNow, which
        // keeps the listener quiet.
        if (dismissAnim != null && isShowing()) {
            // The real dismiss waits for the animation's end callback, so isShowing stays true
            // while the animation runs.
            dismissAnim.startViewAnimators(this::dismissNow, getBackgroundShadow(), getContainer());
        } else {
            dismissNow();
        }
    }

    private void dismissNow() {
        // This is read before super.dismiss clears the showing state, so the listener hears false
        // once for each window that was shown.
        boolean wasShowing = isShowing();
        super.dismiss();
        if (wasShowing && onPopupShowingListener != null) {
            onPopupShowingListener.onShow(false);
        }
    }

    public interface OnPopupShowingListener {
        void onShow(boolean showing);
    }
}
