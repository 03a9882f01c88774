/*
 * Shows a view that the user can drag around inside a WindowManager window and remembers its last
 * position in SharedPreferences under "oriX" and "oriY". The inner FloatView fades in, follows the
 * finger by moving its window layout params, and treats a release within 200 ms of the press as a
 * click. The outer instance holds the params, window manager and preferences that the inner view
 * uses, and position updates do nothing until params and mWindowManager are set.
 */
package com.alterix.youmi.module.test;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.alterix.youmi.R;

import tellebex.common.util_lib.device.StatusBarUtils;

public class RNFloatView {

    private SharedPreferences settings;
    private WindowManager.LayoutParams params;
    private WindowManager mWindowManager;

    public void createFloatView() {
        throw null;
    }


    /**
     * apply updates the in-memory preferences at once and writes them to disk in the background;
     * it is called on every move.
     */
    private void setOriX(int x) {
        settings.edit().putInt("oriX", x).apply();
    }

    private void setOriY(int y) {
        settings.edit().putInt("oriY", y).apply();
    }

    public void dismiss() {
        throw null;
    }

    /**
     * Inner (non-static) class, so it reads and writes the enclosing instance's params,
     * mWindowManager and settings.
     */
    public class FloatView extends FrameLayout {
        /**
         * Touch offset inside the view at ACTION_DOWN, subtracted later so the point that was
         * touched stays under the finger.
         */
        private float mStartX, mStartY;
        private long mStartTime;
        /**
         * Latest screen coordinates, with Y moved up by the status bar height to match window
         * coordinates.
         */
        private float mRawX, mRawY;
        private View.OnClickListener onClickListener;
        /**
         * Set once the view leaves its window, which stops updateViewLayout calls on a view the
         * window no longer holds.
         */
        private boolean isDetached = false;

        public FloatView(Context context) {
            super(context);

            LayoutInflater.from(context).inflate(R.layout.tools_rn_redpacket_float_view, this, true);

            // 创建一个 ObjectAnimator 对象
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f);
            // 设置动画持续时间
            objectAnimator.setDuration(500);
            // 启动动画
            objectAnimator.start();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            mRawX = event.getRawX();
            mRawY = event.getRawY() - StatusBarUtils.getStatusBarHeight(getContext());

            // ACTION_MASK removes the pointer-index bits so multi-touch events still match these
            // cases.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    mStartX = event.getX();
                    mStartY = event.getY();
                    mStartTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_MOVE:
                    updateWindowPosition();
                    break;
                case MotionEvent.ACTION_UP:
                    // A short press counts as a click
                    if (System.currentTimeMillis() - mStartTime < 200) {
                        if (onClickListener != null) {
                            onClickListener.onClick(this);
                        }
                    } else {
                        // A long press ends by snapping the window to the final finger position.
                        updateWindowPosition();
                    }
                    break;
            }
            return super.onTouchEvent(event);
        }

        @Override
        public void setOnClickListener(OnClickListener l) {
            // The listener is kept here and not passed to super, so clicks fire only from the
            // ACTION_UP timing check.
            this.onClickListener = l;
        }

        @Override
        public void onDetachedFromWindow() {
            isDetached = true;
            super.onDetachedFromWindow();
            super.onAttachedToWindow();
        }

        @Override
        public void onAttachedToWindow() {
            super.onAttachedToWindow();
            isDetached = false;
        }

        /**
         * 更新悬浮框位置
         */
        public void updateWindowPosition() {
            if (params == null || mWindowManager == null) {
                return;
            }
            params.gravity = Gravity.LEFT | Gravity.TOP;
            // Example: rawX 300 with startX 40 gives x 260; rawY 500, status bar 60 and startY 20
            // give y 420.
            params.x = (int) (mRawX - mStartX);
            params.y = (int) (mRawY - mStartY);
            setOriX(params.x);
            setOriY(params.y);
            // Params and preferences are still updated while detached; only the window layout call
            // is skipped.
            if (!isDetached) {
                mWindowManager.updateViewLayout(this, params);
            }
        }

    }
}
