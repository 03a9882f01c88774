/*
 * Keeps the switch state in one flag and redraws from it. setOpened and toggleSwitch store the
 * flag and invalidate, and onDraw paints the track colour and thumb position from it. The click
 * handler flips the flag directly when no listener is set; otherwise it only reports the request.
 */
package com.alterix.module_my.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * On/off switch drawn as a rounded track with a round thumb. A tap asks the listener to switch
 * (toggleToOn / toggleToOff) and leaves the state to it: the owner answers with toggleSwitch once
 * the change is accepted. Without a listener a tap switches at once.
 */
public class SwitchButton extends View {

    public interface OnStateChangedListener {
        void toggleToOn(SwitchButton switchButton);

        void toggleToOff(SwitchButton switchButton);
    }

    private static final int COLOR_ON = 0xFFE8403C, COLOR_OFF = 0xFFDDDDDD;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean opened;
    private OnStateChangedListener listener;

    public SwitchButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            // With a listener set, the state is left alone here, and the switch keeps its old
            // position until toggleSwitch or setOpened is called.
            if (listener == null) {
                toggleSwitch(!opened);
            } else if (opened) {
                listener.toggleToOff(this);
            } else {
                listener.toggleToOn(this);
            }
        });
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    /**
     * Works the same as setOpened and fires no listener callback, so answering toggleToOn with it
     * cannot loop back.
     */
    public void toggleSwitch(boolean opened) {
        setOpened(opened);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // r is half the height, so the track ends are semicircles. The thumb centre sits r from
        // the left or right edge, and r - 2 leaves a 2px ring of track around it.
        float h = getHeight(), w = getWidth(), r = h / 2;
        paint.setColor(opened ? COLOR_ON : COLOR_OFF);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(opened ? w - r : r, r, r - 2, paint);
    }
}
