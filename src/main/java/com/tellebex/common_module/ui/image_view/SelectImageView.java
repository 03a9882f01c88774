/*
 * Image view whose selected state is driven by clicks: setSelectedClickListener sets the start
 * state and reports it once, then flips the state and reports the new value on each click.
 */
package com.tellebex.common_module.ui.image_view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可切换选中状态的图标（如列表/宫格切换），每次点击翻转选中状态并回调
 */
public class SelectImageView extends AppCompatImageView {

    public SelectImageView(Context context) {
        super(context);
    }

    public SelectImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Applies the starting state and reports it to the listener at once, then flips and reports on
     * every click.
     */
    public void setSelectedClickListener(boolean selected, OnSelectedListener listener) {
        setSelected(selected);
        // The listener is called here and in the click handler, so it must not be null; calling
        // this method again replaces the click listener.
        listener.onSelected(selected);
        setOnClickListener(v -> {
            setSelected(!isSelected());
            listener.onSelected(isSelected());
        });
    }

    public interface OnSelectedListener {
        void onSelected(Boolean selected);
    }
}
