/*
 * Recycler adapter that draws category names as rounded chips. The chip at selectedIndex gets dark
 * bold text on a solid white shape, and the rest get grey text on a translucent one.
 */
package com.alterix.module_square.module.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellebex.common_module.helper.ViewHolder;
import com.alterix.common_res.utils.bean.CategoryVo;
import com.alterix.module_square.R;

import tellebex.common.simplify.adapter.BaseRecyclerAdapter;
import tellebex.common.util_lib.color.ColorUtil;

public class FreeShippingHorizontalTabAdapter extends BaseRecyclerAdapter<CategoryVo> {

    protected FreeShippingHorizontalTabAdapter() {
        // Passes null as the context. newView inflates with whatever context it is given.
        super(null);
    }

    @Override
    protected View newView(Context context, ViewGroup container, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.module_square_item_free_shipping_tab_item, container, false);
    }


    /**
     * Defaults to 0, so the item at position 0 is drawn as selected.
     */
    private int selectedIndex;

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int pos, CategoryVo data) {
        ViewHolder viewHolder = ViewHolder.getHolder(holder.itemView);
        viewHolder.setText(R.id.name, data.name);
        // Selection follows position, not category id, so reordering the list moves the highlight
        // to whichever item lands at that index.
        boolean isSelected = this.selectedIndex == pos;
        viewHolder.setTextColor(R.id.name, ColorUtil.parseColor(isSelected ? "#000000" : "#4e636b"));
        ((TextView) viewHolder.get(R.id.name)).getPaint().setFakeBoldText(isSelected);
        viewHolder.get(R.id.name).setBackgroundResource(isSelected ? R.drawable.module_square_shape_round_white_20 : R.drawable.module_square_shape_round_80alpha_white_20);
    }

}
