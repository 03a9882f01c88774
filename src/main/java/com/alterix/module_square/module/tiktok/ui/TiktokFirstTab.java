/*
 * A tab view that inflates its own layout into itself and shows a bottom line only while it is
 * selected. The two shorter constructors chain to the three-argument one, so the layout is
 * inflated on every construction path.
 */
package com.alterix.module_square.module.tiktok.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.alterix.module_square.R;

public class TiktokFirstTab extends RelativeLayout {

    public TiktokFirstTab(Context context) {
        this(context, null);
    }

    public TiktokFirstTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TiktokFirstTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.module_square_item_tiktok_first_tab, this, true);
    }

    /**
     * The line is set to GONE rather than INVISIBLE, so an unselected tab also gives up the line's
     * space in the layout.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        View viewById = findViewById(R.id.bottom_line);
        viewById.setVisibility(selected ? View.VISIBLE : View.GONE);
    }
}
