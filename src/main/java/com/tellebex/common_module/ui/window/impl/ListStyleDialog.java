/*
 * Builds a rounded white list dialog in code: an optional bold title row sits above a column with
 * one row per item. setSimpleTextItems rebuilds the column every time, so calling it again
 * replaces the old rows. Each row's click closes the dialog and then reports the item and its
 * index.
 */
package com.tellebex.common_module.ui.window.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellebex.common_module.R;
import com.tellebex.common_module.ui.window.BaseDialog;

import java.util.List;

import tellebex.common.util_lib.device.DensityUtil;
import tellebex.common.util_lib.view.Res;

/**
 * 列表选择弹框：标题下每项一行文字，当前项标红，点击一项后关闭并回调
 */
public class ListStyleDialog extends BaseDialog {

    private final TextView titleView;
    private final LinearLayout itemsLayout;

    public ListStyleDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(DensityUtil.dip2px(10f));
        root.setBackground(background);
        // At least 270dp wide; the rows use this width as their floor.
        root.setMinimumWidth(DensityUtil.dip2px(270f));

        // The title stays hidden until setTitle gives one.
        titleView = createRow(context);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setVisibility(View.GONE);
        root.addView(titleView);

        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        root.addView(itemsLayout);
        setContentView(root);
    }

    /**
     * Shared look for the title and the item rows; the title takes this look and then turns bold.
     */
    private TextView createRow(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTextColor(Res.color(R.color.lb_cm_black_66));
        textView.setMinHeight(DensityUtil.dip2px(48f));
        return textView;
    }

    public ListStyleDialog setTitle(String title) {
        titleView.setText(title);
        // A null or empty title hides the row again, so a title can be removed later.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * One row per item with the text given by textGetter; the row of selectedItem is red. A tap
     * closes the dialog before the listener runs.
     */
    public <T> ListStyleDialog setSimpleTextItems(List<T> items, T selectedItem, TextGetter<T> textGetter, OnItemSelectListener<T> listener) {
        // Old rows are removed first, so the column only ever shows the latest list.
        itemsLayout.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            T item = items.get(i);
            // Copied into an effectively final local, so the click lambda captures this row's
            // index and not the loop counter.
            int position = i;
            TextView row = createRow(getContext());
            row.setText(textGetter.getText(item));
            // equals is called on each item, so items must not contain null. A null selectedItem
            // marks no row, and several items equal to it all turn red.
            if (item.equals(selectedItem)) {
                row.setTextColor(Res.color(R.color.lb_cm_red));
            }
            row.setOnClickListener(v -> {
                // The dialog is dismissed before the listener runs; the listener still receives
                // this dialog, for example to show it again.
                dismiss();
                if (listener != null) {
                    listener.onSelect(this, position, item);
                }
            });
            itemsLayout.addView(row);
        }
        return this;
    }

    public interface TextGetter<T> {
        String getText(T item);
    }

    public interface OnItemSelectListener<T> {
        void onSelect(ListStyleDialog dialog, int position, T item);
    }
}
