/*
 * Lays out up to nine NineImageView children in a grid of equal square cells, each showing one
 * image URL. setImagesData trims the URL list to nine, picks rows and columns from the SizeRule or
 * defaultRule, adds or removes children so their count matches, keeps a copy of the list and lays
 * the children out. onMeasure derives the cell edge from the width and the height from the row
 * count, and onLayout places each child through findPosition. singleEdge, rowColumn and listData
 * are shared across these steps.
 */
package com.tellebex.common_module.ui.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格布局，最多展示9张图片
 */

public class NineGridlayout extends ViewGroup {

    private int gap = 0;//line or column gap (px)
    private int singleEdge;// child width=height=singleEdge
    private List<String> listData;// list data
    private ItemClickListener itemClickListener;// child view click callback
    private SizeRule sizeRule;// use to customer line and column
    private RowColumns rowColumn = new RowColumns();

    public NineGridlayout(Context context) {
        super(context);
    }

    public NineGridlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wMeasureSize = MeasureSpec.getSize(widthMeasureSpec);
        // The edge is always a third of the width, whatever the column count; for example width
        // 300 and gap 6 give (300 - 12) / 3 = 96.
        singleEdge = (wMeasureSize - 2 * gap) / 3;//the max child view size is square
        // measure self
        // ep: rows = 3, total edge = 3 * singleEdge + 2 * gap
        int hMeasureSize = rowColumn.row > 0 ? singleEdge * rowColumn.row + gap * (rowColumn.row - 1) : 0;
        // The height is forced EXACTLY, so zero rows give a zero-height view.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(hMeasureSize, MeasureSpec.EXACTLY));
    }

    public void setGap(int gpa) {
        gap = gpa;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildrenView();
    }

    private void layoutChildrenView() {
        // singleEdge stays 0 until the first measure, so this call does nothing then and onLayout
        // lays the children out later.
        if (singleEdge <= 0 || listData == null) {
            return;
        }
        // The minimum guards against the child count and the list size differing.
        for (int offset = 0; offset < Math.min(getChildCount(), listData.size()); offset++) {
            NineImageView child = (NineImageView) getChildAt(offset);
            child.setImageUrl(listData.get(offset));
            int rc[] = findPosition(offset);
            // In a 2x3 grid, offset 4 maps to row 1, column 1, so with edge 96 and gap 6 the child
            // starts at left 102 and top 102.
            int left = (singleEdge + gap) * rc[1];
            int top = (singleEdge + gap) * rc[0];
            int right = left + singleEdge;
            int bottom = top + singleEdge;
            child.layout(left, top, right, bottom);
        }
    }

    /**
     * offset to Position (row, column)
     */
    private int[] findPosition(int offset) {
        int[] rc = new int[2];
        for (int r = 0; r < rowColumn.row; r++) {
            for (int c = 0; c < rowColumn.column; c++) {
                if (c + r * rowColumn.column == offset) {
                    rc[0] = r;
                    rc[1] = c;
                    return rc;
                }
            }
        }
        // An offset outside rows times columns falls back to row 0, column 0.
        return rc;
    }

    public void setImagesData(List<String> lists) {
        if (lists == null) {
            lists = new ArrayList<>();
        }
        //Determine the number of images,up to max num = 9
        int imageCount = lists.size();
        int maxImageNum = 9;
        if (imageCount > maxImageNum) {
            // subList is only a view of the caller's list; it is copied into listData further
            // down.
            lists = lists.subList(0, maxImageNum);
            imageCount = lists.size();
        }
        //generate children layout
        generateChildrenLayout(imageCount);
        // add or remove child views to match the new image count
        if (this.listData == null) {
            for (int i = 0; i < lists.size(); i++) {
                addView(generateImageView(i), generateImageViewLayoutParams());
            }
        } else {
            int oldViewCount = listData.size();
            int newViewCount = lists.size();
            if (oldViewCount > newViewCount) {
                if (newViewCount == 0) {
                    removeAllViews();
                } else {
                    // Trailing views are removed, so the remaining views keep offsets that still
                    // match their positions.
                    removeViews(newViewCount, oldViewCount - newViewCount);
                }
            } else if (oldViewCount < newViewCount) {
                for (int i = 0; i < newViewCount - oldViewCount; i++) {
                    // New views get offsets that continue from the existing ones.
                    addView(generateImageView(oldViewCount + i), generateImageViewLayoutParams());
                }
            }
        }
        this.listData = new ArrayList<>(lists);
        // update children image data
        layoutChildrenView();
    }

    private void generateChildrenLayout(int length) {
        if (sizeRule != null) {
            rowColumn = sizeRule.getRowColumns(length);
            // A rule that returns null falls back to the default grid.
            if (rowColumn == null) rowColumn = defaultRule(length);
        } else {
            rowColumn = defaultRule(length);
        }

        // The height depends on the row count, so the view has to be measured again.
        requestLayout();
    }

    @NonNull
    private static RowColumns defaultRule(int length) {
        RowColumns rc = new RowColumns();
        // 0 images give 0x0, 1 to 3 give a single row, 4 gives 2x2, 5 or 6 give 2x3, and 7 or more
        // give 3x3.
        if (length <= 3) {
            rc.row = length > 0 ? 1 : 0;
            rc.column = length;
        } else if (length <= 6) {
            rc.row = 2;
            rc.column = 3;
            if (length == 4) rc.column = 2;
        } else {
            rc.row = 3;
            rc.column = 3;
        }

        return rc;
    }

    private LayoutParams generateImageViewLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private NineImageView generateImageView(final int offset) {
        final NineImageView imageview = new NineImageView(getContext());
        imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The offset is fixed when the view is created and reported to any listener set at click
        // time.
        imageview.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(offset, imageview);
            }
        });
        return imageview;
    }

    public interface ItemClickListener {
        void onItemClick(int index, View view);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSizeRule(SizeRule rule) {
        sizeRule = rule;
    }

    public interface SizeRule {
        RowColumns getRowColumns(int length);
    }

    /**
     * Rows and columns of the grid, as returned by a SizeRule or defaultRule.
     */
    public static class RowColumns {
        public int row;
        public int column;
    }
}
