/*
 * Keeps two RecyclerViews in step by replaying each scroll delta of this list on a linked partner
 * through scrollBy.
 */
package com.alterix.module_my.module.team.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class CombineRecyclerView extends RecyclerView {

    private CombineRecyclerView combineRecyclerView;


    public CombineRecyclerView(@NonNull Context context) {
        super(context);
    }

    public CombineRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCombineRecyclerView(CombineRecyclerView combineRecyclerView) {
        this.combineRecyclerView = combineRecyclerView;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);

        // Only a list that is itself scrolling forwards deltas, so the partner, moved by scrollBy
        // without leaving the idle state, does not send the same delta back.
        if (combineRecyclerView != null && getScrollState() != SCROLL_STATE_IDLE) {
            combineRecyclerView.scrollBy(dx, dy);
        }
    }
}
