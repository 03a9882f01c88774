/*
 * Tab cell for one flash-sale time slot. The cell inflates its layout into itself and caches the
 * child views in a ViewHolder. setFlashSaleVo writes the time label and the current status text.
 * The setSelected override restyles the cell: it enlarges the time, swaps the status colour and
 * background, and sets full opacity.
 */
package com.alterix.module_square.module.falsh_sale.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.tellebex.common_module.helper.ViewHolder;
import com.alterix.module_square.R;
import com.alterix.module_square.module.falsh_sale.bean.FlashSaleTabVo;

import tellebex.common.util_lib.view.Res;

public class FlashSaleTabView extends LinearLayout {


    private ViewHolder viewHolder;

    public FlashSaleTabView(Context context) {
        super(context);
        init(context, null);
    }

    public FlashSaleTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FlashSaleTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    private void init(Context context, @Nullable AttributeSet attrs) {
        // attachToRoot is true, so the layout's views become children of this cell before the
        // ViewHolder looks them up.
        LayoutInflater.from(context).inflate(R.layout.module_square_layout_falsh_sale_tab, this, true);
        viewHolder = ViewHolder.getHolder(this);
    }

    public FlashSaleTabView setFlashSaleVo(FlashSaleTabVo tabVo) {
        viewHolder.setText(R.id.time, tabVo.timeStr);
        // The status is computed at this moment, so the text stays unchanged until setFlashSaleVo
        // is called again.
        viewHolder.setText(R.id.status, tabVo.getStatus());
        return this;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        viewHolder.setTextSize(R.id.time, selected ? 24 : 19);
        viewHolder.setTextColor(R.id.status, Res.color(selected ? R.color.lb_cm_red : R.color.lb_cm_white));
        if (viewHolder.get(R.id.status) != null) {
            // A background resource of 0 removes the rounded shape when the cell is not selected.
            viewHolder.get(R.id.status).setBackgroundResource(selected ? R.drawable.lb_cm_shape_round_corner_white_10 : 0);
        }
        setAlpha(selected ? 1f : 0.8f);

    }


}
