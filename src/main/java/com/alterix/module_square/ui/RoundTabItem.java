/*
 * Tab item that inflates a round tab layout into itself and shows its selected state by drawing
 * the title text in fake bold.
 */
package com.alterix.module_square.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alterix.module_square.R;

public class RoundTabItem extends FrameLayout {

    public RoundTabItem(@NonNull Context context) {
        this(context, null);
    }

    public RoundTabItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundTabItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.module_square_layout_round_tab, this, true);
    }

    /**
     * Returns this so it can be chained after construction; the text view is looked up on each
     * call.
     */
    public RoundTabItem setTitle(String title) {
        TextView tab_title_text = findViewById(R.id.tab_title_text);
        tab_title_text.setText(title);
        return this;
    }

    @Override
    public void setSelected(boolean selected) {
        // super keeps the view's own selected state, and the title weight then follows it.
        super.setSelected(selected);
        TextView tab_title_text = findViewById(R.id.tab_title_text);
        tab_title_text.getPaint().setFakeBoldText(selected);
    }
}
