/*
 * Gives each grid cell half of the spacing on every side, so two neighbouring cells together show
 * the full gap. When edges are not included, it drops the half that faces the outer border for
 * cells in the first or last row and column.
 */
package com.tellebex.common_module.ui.recyclerView;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int rowSpacing;
    private int columnSpacing;
    private boolean containEdge;
    public GridSpacingItemDecoration(int rowSpacing, int columnSpacing) {
        this(rowSpacing, columnSpacing, false);
    }
    public GridSpacingItemDecoration(int rowSpacing, int columnSpacing, boolean containEdge) {
        this.rowSpacing = rowSpacing;
        this.columnSpacing = columnSpacing;
        this.containEdge = containEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Left and right come from rowSpacing, and top and bottom from columnSpacing. Integer
        // halving drops an odd pixel: 9 gives 4 per side, so the gap between cells is 8.
        outRect.left = rowSpacing / 2;
        outRect.right = rowSpacing / 2;
        outRect.top = columnSpacing / 2;
        outRect.bottom = columnSpacing / 2;

        if (!containEdge) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            int spanCount = layoutManager.getSpanCount();
            int childPosition = parent.getChildAdapterPosition(view);

            // Row and column are worked out from the adapter position as if every item fills one
            // span. For example, with spanCount 3 and 7 items, position 6 is in row 6/3 = 2 and
            // the last row is (7-1)/3 = 2, so its bottom is cleared. Position 5 is a last column
            // because (5+1)%3 == 0.
            boolean isFirstRow = childPosition / spanCount == 0;
            boolean isLastRow = childPosition / spanCount == (layoutManager.getItemCount() - 1) / spanCount;
            boolean isFirstColumn = childPosition % spanCount == 0;
            boolean isLastColumn = (childPosition + 1) % spanCount == 0;

            if (isFirstRow)
                outRect.top = 0;
            if (isLastRow)
                outRect.bottom = 0;
            if (isFirstColumn)
                outRect.left = 0;
            if (isLastColumn)
                outRect.right = 0;
        }
    }

}
