/*
 * Draws one collected commodity row for the multi-type adapter and holds the multi-select state
 * for the collection screen's manage mode. showSelect shows the row checkboxes and changes what a
 * row click does. selectSet keeps the chosen items, matched by CommodityVo equals and hashCode.
 * The public state setters end with a full notifyDataSetChanged on the adapter set by
 * bindMultiAdapter, and removeAllSelectedData requires that adapter to be bound.
 */
package com.tellebex.module_bussiness.module.user_collect.adapter.helper;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pribenix.module_bussiness.R;
import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_service.utils.RouteHandle;
import com.tellebex.module_bussiness.module.search.utils.SpanUtils;
import com.alterix.common_res.utils.LogoTitleUtils;
import com.alterix.common_res.utils.adapter.SimpleGuessLikeRecyclerAdapter;
import com.alterix.common_res.utils.bean.CommodityVo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import tellebex.common.simplify.adapter.multi.BaseMultiAdapter;
import tellebex.common.simplify.adapter.multi.IAdapterHelper;
import tellebex.common.simplify.utils.Utils;
import tellebex.common.util_lib.java.MathUtil;
import tellebex.common.util_lib.view.Res;

public class TypeCollectAdapterHelper implements IAdapterHelper<CommodityVo> {

    private SimpleGuessLikeRecyclerAdapter baseMultiAdapter;
    private boolean showSelect;
    /**
     * A set, so toggling an item and adding the same item twice are cheap, and duplicates collapse
     * into one entry.
     */
    private HashSet<CommodityVo> selectSet;

    public TypeCollectAdapterHelper() {
        this.selectSet = new HashSet<>();
    }

    @Override
    public int viewType() {
        return 500;
    }

    @Override
    public View newView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.module_bussiness_item_user_collect_item, parent, false);
    }

    @Override
    public void bindView(View convertView, int position, CommodityVo model) {
        model.checkSelf();
        ViewHolder holder = ViewHolder.getHolder(convertView);
        holder.loadImage(R.id.commodity_pic, model.mainPic);
        holder.setText(R.id.shortTitle, LogoTitleUtils.addPlatformLogo(model.source, model.title));

        // 是否有券
        boolean hasCoupon = MathUtil.parseDouble(model.couponPrice) > 0d;
        Drawable drawable = hasCoupon ? Res.drawable(R.drawable.common_res_ic_coupon_bg) : Res.drawable(R.drawable.common_res_ic_no_coupon_bg);
        holder.getView(R.id.coupon_price).setBackground(drawable);
        if (hasCoupon) {
            // 优惠券
            holder.setText(R.id.coupon_price, "¥" + model.couponPrice);
            // 赚
            holder.setText(R.id.expectPrice, SpanUtils.spanFontSize("¥" + model.commission, 0, 1, 10));
        } else {
            // Rows are recycled, so the text is cleared or a previous row's coupon would remain.
            holder.setText(R.id.coupon_price, "");
        }

        // 券后价
        holder.setText(R.id.price, SpanUtils.spanFontSize("¥" + model.actualPrice, 0, 1, 12));

        //判断原价是否展示
        holder.setVisible(R.id.origin_price, hasCoupon);
        //原价
        if (hasCoupon) {
            holder.setText(R.id.origin_price, "¥" + model.originalPrice);
            TextView tvOrifinPrice = holder.get(R.id.origin_price);
            // setFlags replaces the paint's other flags with strike-through. The view is hidden on
            // coupon-less rows, so a flag left on a recycled view does not show.
            tvOrifinPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }


        holder.setVisible(R.id.iv_user_select, showSelect);
        // In select mode the checkbox takes the place of the earn label.
        holder.setVisible(R.id.expectPrice, !showSelect && hasCoupon);

        // Selection is redrawn from the set on every bind, so recycled rows show the right state.
        holder.setSelected(R.id.iv_user_select, selectSet.contains(model));

        // In select mode a tap toggles this item's membership and updates only this row's icon.
        // Otherwise it opens the product detail route with the item id and source.
        holder.setClickListener(v -> {
            if (showSelect) {
                // 多选状态
                if (selectSet.contains(model)) {
                    selectSet.remove(model);
                } else {
                    selectSet.add(model);
                }
                holder.setSelected(R.id.iv_user_select, selectSet.contains(model));
            } else {
                ARouter.getInstance().build("/bussiness/product_detail").withString("itemId", model.itemId)
                        .withInt("source", model.source).navigation();
            }
        });

        // The earn label opens the share route, with the item id and source in its query string.
        holder.setClickListener(R.id.expectPrice,
                v -> RouteHandle.handle("/event_product_share/jump?itemId=" + model.itemId + "&source=" + model.source));
    }


    @Override
    public CommodityVo changeObject(Object obj) {
        // This is an unchecked cast, so anything but a CommodityVo routed to this view type throws
        // ClassCastException.
        return (CommodityVo) obj;
    }

    @Override
    public void bindMultiAdapter(BaseMultiAdapter baseMultiAdapter) {
        // The cast fails for any adapter that is not a SimpleGuessLikeRecyclerAdapter.
        this.baseMultiAdapter = (SimpleGuessLikeRecyclerAdapter) baseMultiAdapter;
    }

    public void notifyDataSetChanged() {
        if (baseMultiAdapter != null) {
            baseMultiAdapter.notifyDataSetChanged();
        }
    }

    public void setShowSelect(boolean show) {
        showSelect = show;
        notifyDataSetChanged();
    }

    public boolean isShowSelect() {
        return showSelect;
    }

    /**
     * Replaces the selection instead of merging it. The activity passes the whole collection list
     * to select all, and null to clear.
     */
    public void setSelectSet(Collection<CommodityVo> collection) {
        selectSet.clear();
        selectSet.addAll(Utils.noNull(collection));
        notifyDataSetChanged();
    }

    public void removeAllSelectedData() {
        // Removes the selected items from the adapter's backing list by equality, then empties the
        // selection.
        baseMultiAdapter.getList().removeAll(selectSet);
        selectSet.clear();
        notifyDataSetChanged();
    }

    public List<CommodityVo> getSelectedList() {
        // Returns a copy, so callers can keep or change it without touching the set. Its order
        // follows HashSet iteration and is not fixed.
        return new ArrayList<>(selectSet);
    }
}
