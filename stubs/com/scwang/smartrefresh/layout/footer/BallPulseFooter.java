// Stand-in for SmartRefreshLayout 1.x: BallPulseFooter, a footer view of three dots that pulse while loading.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class BallPulseFooter extends View implements RefreshFooter {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int normalColor = 0xffeeeeee;
    private int animatingColor = 0xffe75946;
    private boolean animating;

    public BallPulseFooter(@NonNull Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
    }

    public BallPulseFooter setNormalColor(@ColorInt int color) {
        normalColor = color;
        invalidate();
        return this;
    }

    public BallPulseFooter setAnimatingColor(@ColorInt int color) {
        animatingColor = color;
        invalidate();
        return this;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    /** Shows no no-more-data text, so returns false. */
    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        return false;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Here the pulsing follows the Loading state alone, while the library's footer starts it
        // in its start-animator callback and stops it in its finish callback.
        animating = newState == RefreshState.Loading;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (60 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = 4 * density;
        float gap = 4 * density;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        paint.setColor(animating ? animatingColor : normalColor);
        for (int i = 0; i < 3; i++) {
            float scale = 1f;
            if (animating) {
                double phase = (now % 750) / 750.0 * 2 * Math.PI - i * 0.8;
                scale = 0.3f + 0.7f * (float) Math.abs(Math.sin(phase));
            }
            canvas.drawCircle(cx + (i - 1) * (2 * radius + gap), cy, radius * scale, paint);
        }
        if (animating) postInvalidateOnAnimation();
    }
}
