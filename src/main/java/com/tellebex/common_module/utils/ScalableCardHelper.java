/*
 * Makes a horizontal RecyclerView page one card at a time and shrinks each card by its distance
 * from the centre. attachToRecyclerView installs a PagerSnapHelper plus scroll and layout
 * listeners, and both listeners rescale every visible child. detachFromRecyclerView removes all
 * three again. It must be called before attaching to another list, because the helper tracks only
 * one list and the old listeners would otherwise stay on the first one.
 */
package com.tellebex.common_module.utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Card gallery on a horizontal RecyclerView: the centre card snaps, the ones beside it are smaller.
 */
public class ScalableCardHelper {

    /** Scale of a card one card-width or more away from the centre. */
    private static final float MIN_SCALE = 0.85f;

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private RecyclerView recyclerView;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            scaleCards();
        }
    };

    private final View.OnLayoutChangeListener layoutListener =
            (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> scaleCards();

    public void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(scrollListener);
        // New data is laid out without a scroll, so the scale is also set after each layout.
        recyclerView.addOnLayoutChangeListener(layoutListener);
    }

    public void detachFromRecyclerView() {
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView.removeOnLayoutChangeListener(layoutListener);
            snapHelper.attachToRecyclerView(null);
            recyclerView = null;
        }
    }

    /**
     * Adapter position of the card in the centre; 0 when there is none.
     */
    public int getCurrentPage() {
        if (recyclerView == null || recyclerView.getLayoutManager() == null) {
            return 0;
        }
        View snapView = snapHelper.findSnapView(recyclerView.getLayoutManager());
        // This is the position of the view the snap helper would snap to, which is the one nearest
        // the centre.
        return snapView == null ? 0 : recyclerView.getLayoutManager().getPosition(snapView);
    }

    private void scaleCards() {
        if (recyclerView == null) {
            return;
        }
        // Card centres are compared with the middle of the list, both in the list's own
        // coordinates.
        float center = recyclerView.getWidth() / 2f;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View card = recyclerView.getChildAt(i);
            // Children that are not yet measured are skipped, which also avoids dividing by zero
            // below.
            if (card.getWidth() == 0) {
                continue;
            }
            float cardCenter = (card.getLeft() + card.getRight()) / 2f;
            // Distance is measured in card widths and capped at 1; for example, a 300px card whose
            // centre is 150px off gives 0.5.
            float distance = Math.min(1f, Math.abs(cardCenter - center) / card.getWidth());
            // Scale falls linearly from 1 at the centre to MIN_SCALE at one card width away; the
            // 0.5 above gives 1 - 0.15 × 0.5 = 0.925.
            float scale = 1f - (1f - MIN_SCALE) * distance;
            card.setScaleX(scale);
            card.setScaleY(scale);
        }
    }
}
