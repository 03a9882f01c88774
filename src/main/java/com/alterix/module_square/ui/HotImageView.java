/*
 * Turns quick taps on an image view into clicks on rectangular hot areas. Touch dispatch records
 * the down point and time and, on lift, passes short, quick gestures to onTapUp, which converts
 * the point to fractions of the view size and calls the listener for the first area holding it.
 */
package com.alterix.module_square.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.alterix.module_square.ui.bean.HotArea;

import java.util.List;

public class HotImageView extends AppCompatImageView {

    private float downX, downY;
    private long downTimestamp;
    private List<HotArea> hotAreas;
    private HotAreaClickListener hotAreaClickListener;
    private long lastTapUp;

    public HotImageView(Context context) {
        this(context, null);
    }

    public HotImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Being clickable makes the view accept the down event, so the rest of the gesture,
        // including the up, reaches it.
        setClickable(true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downTimestamp = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                // A tap moves under 30 px, summed over both axes, and lifts within 300 ms.
                if ((Math.abs(downX - event.getX()) + Math.abs(downY - event.getY()) < 30) &&
                        (System.currentTimeMillis() - downTimestamp) < 300) {
                    onTapUp(event);
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    void onTapUp(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // For example, a tap at (270, 90) in a 540 by 360 view gives 0.5 and 0.25.
        float xp = x / getWidth();
        float yp = y / getHeight();
        // At most one click per 700 ms; lastTapUp moves only when an area is hit.
        if (System.currentTimeMillis() - lastTapUp < 700) return;
        if (null == hotAreas || null == hotAreaClickListener) return;
        for (HotArea hotArea : hotAreas) {
            if (hotArea.containsArea(xp, yp)) {
                hotAreaClickListener.onHotAreaClick(hotArea);
                lastTapUp = System.currentTimeMillis();
                break;
            }
        }
    }

    public void setHotAreas(List<HotArea> hotAreas) {
        this.hotAreas = hotAreas;
    }

    public void setHotAreaClickListener(HotAreaClickListener hotAreaClickListener) {
        this.hotAreaClickListener = hotAreaClickListener;
    }

    public interface HotAreaClickListener {
        void onHotAreaClick(HotArea hotArea);
    }
}
