/*
 * Binds CommodityVo items to flash-sale list cells that show a picture, a title and a price. Each
 * bind first calls checkSelf on the item. It then loads mainPic with a default placeholder
 * drawable and sets the price text with a resized currency sign.
 */
package com.alterix.module_square.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.utils.SpanUtils;
import com.alterix.common_res.utils.bean.CommodityVo;
import com.alterix.module_square.R;

import tellebex.common.simplify.adapter.BaseRecyclerAdapter;

public class FlashSaleItemAdapter extends BaseRecyclerAdapter<CommodityVo> {

    public FlashSaleItemAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.module_square_item_home_flash_sale_list_item, parent, false);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, CommodityVo data) {
        // This runs before any field is read, so whatever checkSelf adjusts on the item is in
        // place for the bindings below.
        data.checkSelf();
        ViewHolder viewHolder = ViewHolder.getHolder(holder.itemView);
        viewHolder.loadImage(R.id.sale_image, data.mainPic, R.drawable.lb_cm_default_image);
        viewHolder.setText(R.id.sale_title, data.title);
        // For an actualPrice of "9.9" the text is "¥9.9", and the span range 0 to 1 covers just
        // the one-character ¥ prefix, with size argument 10.
        viewHolder.setText(R.id.sale_price, SpanUtils.spanFontSize("¥" + data.actualPrice, 0, 1, 10));
    }
}
