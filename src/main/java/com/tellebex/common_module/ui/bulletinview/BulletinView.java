/*
 * ViewFlipper that cycles through one view per adapter item, showing each for three seconds and
 * sliding it out upward in half a second as the next slides in from below. setAdapter rebuilds all
 * children and starts flipping only when there is something to cycle through.
 */
package com.tellebex.common_module.ui.bulletinview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/**
 * 公告栏：逐条向上滚动显示 BulletinAdapter 的内容
 */
public class BulletinView extends ViewFlipper {

    /**
     * 每条停留时间
     */
    private static final int FLIP_INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    public BulletinView(Context context) {
        this(context, null);
    }

    public BulletinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FLIP_INTERVAL and ANIM_DURATION are in milliseconds, so the 500 ms slide takes up part
        // of each 3000 ms stay.
        setFlipInterval(FLIP_INTERVAL);
        // The next entry comes up from below while the current one leaves at the top.
        setInAnimation(createAnimation(1f, 0f));
        setOutAnimation(createAnimation(0f, -1f));
    }

    private Animation createAnimation(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    /**
     * Replaces every entry with the adapter's items; only two entries or more are scrolled.
     */
    public <T> void setAdapter(BulletinAdapter<T> adapter) {
        // Stopping first means an adapter with one item or none leaves the flipper idle, even if
        // the previous adapter was flipping.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.newView(getContext(), i, this);
            adapter.bindView(view, i, adapter.getItem(i));
            addView(view);
        }
        if (adapter.getCount() > 1) {
            startFlipping();
        }
    }
}
