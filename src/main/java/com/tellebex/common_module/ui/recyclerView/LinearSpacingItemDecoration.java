/*
 * Puts a fixed gap on the leading side of every item in a linear list: the top for vertical lists
 * and the left otherwise. The first item loses that gap unless edges are included, so the gap then
 * appears only between items.
 */
package com.tellebex.common_module.ui.recyclerView;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearSpacingItemDecoration extends RecyclerView.ItemDecoration {

    // 间隔大小
    private int spacing;
    // 是否包含边界
    private boolean containEdge;

    public LinearSpacingItemDecoration(int spacing, boolean containEdge) {
        this.spacing = spacing;
        this.containEdge = containEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        // Only the leading side is ever set, so the last item gets no trailing gap in either mode.
        int itemPosition = parent.getChildAdapterPosition(view);

        if (layoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
            outRect.top = spacing;
        } else {
            outRect.left = spacing;
        }

        // For example, with spacing 10 and no edge, item 0 gets offset 0 and item 1 gets 10 above
        // it. With the edge included, item 0 also gets 10.
        if (!containEdge && itemPosition == 0) { // 下标为0的是顶部
            if (layoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
                outRect.top = 0;
            } else {
                outRect.left = 0;
            }
        }
    }

}
