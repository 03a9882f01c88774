/*
 * Keeps two horizontal scroll views in step: whenever this one scrolls, it moves the linked
 * partner to the same absolute offset.
 */
package com.alterix.module_my.module.team.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class CombineHorizontalScrollView extends HorizontalScrollView {

    private CombineHorizontalScrollView combineHorizontalScrollView;

    public CombineHorizontalScrollView(Context context) {
        super(context);
    }

    public CombineHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCombineHorizontalScrollView(CombineHorizontalScrollView combineHorizontalScrollView) {
        this.combineHorizontalScrollView = combineHorizontalScrollView;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // Linking both ways does not loop, because scrollTo to an offset the view already has does
        // not call onScrollChanged again.
        if (combineHorizontalScrollView != null) {
            combineHorizontalScrollView.scrollTo(l, t);
        }
    }
}
