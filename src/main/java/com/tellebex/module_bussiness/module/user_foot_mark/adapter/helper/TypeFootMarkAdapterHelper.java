/*
 * Binds one browse-history commodity row inside a shared multi-type recycler adapter and keeps the
 * row-selection state used for batch deletion. The adapter calls newView and bindView for rows of
 * this helper's view type, and bindMultiAdapter hands over the owning adapter. bindView reads that
 * adapter to compare each row's browse time with the previous row, and removeAllSelectedData edits
 * its list. Every row shares two pieces of state: showSelect switches all rows between selection
 * mode and normal mode, and selectSet holds the chosen items. Each setter refreshes the whole
 * adapter so that rows redraw with the new state.
 */
package com.tellebex.module_bussiness.module.user_foot_mark.adapter.helper;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pribenix.module_bussiness.R;
import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_service.utils.RouteHandle;
import com.tellebex.module_bussiness.module.search.utils.SpanUtils;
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

public class TypeFootMarkAdapterHelper implements IAdapterHelper<CommodityVo> {
    /**
     * Set by bindMultiAdapter. bindView reads it for any position above 0, and
     * removeAllSelectedData reads it every time, so the helper must be bound before rows are drawn
     * or items are removed.
     */
    private SimpleGuessLikeRecyclerAdapter baseMultiAdapter;

    @Override
    public View newView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.module_bussiness_item_user_foot_mark_item, parent, false);
    }

    @Override
    public void bindView(View view, int position, CommodityVo vo) {
        vo.checkSelf();

        final ViewHolder holder = ViewHolder.getHolder(view);
        holder.loadImage(R.id.commodity_pic, vo.mainPic);
        holder.setText(R.id.shortTitle, vo.title);
        // 与上一条浏览时间不同时才显示时间标题
        holder.setVisible(R.id.tv_foot_mark_time, position == 0 || !vo.getFootMarkTime().equals(((CommodityVo) baseMultiAdapter.getItem(position - 1)).getFootMarkTime()));
        // The time text is set even when the header is hidden; e.g. rows with times A, A, B show
        // the header only at positions 0 and 2.
        holder.setText(R.id.tv_foot_mark_time, vo.getFootMarkTime());

        // A coupon counts only when couponPrice parses above zero; e.g. "5" gives the coupon
        // background and prices, while "0" gives the no-coupon background and blank texts.
        boolean isHaveCoupon = MathUtil.parseDouble(vo.couponPrice) > 0;
        holder.setImageResource(R.id.coupon_price, isHaveCoupon ? R.drawable.common_res_ic_coupon_bg : R.drawable.common_res_ic_no_coupon_bg);
        if (isHaveCoupon) {
            holder.setText(R.id.coupon_price, "¥" + vo.couponPrice);
            holder.setText(R.id.expectPrice, SpanUtils.spanFontSize("¥" + vo.commission, 0, 1, 10));
        } else {
            // The texts are cleared explicitly because a recycled row view would otherwise keep
            // the previous item's coupon and commission.
            holder.setText(R.id.coupon_price, "");
            holder.setText(R.id.expectPrice, "");
        }

        holder.setText(R.id.price, SpanUtils.spanFontSize("¥" + vo.actualPrice, 0, 1, 12));
        holder.setVisible(R.id.origin_price, isHaveCoupon);
        if (isHaveCoupon) {
            holder.setText(R.id.origin_price, "¥" + vo.originalPrice);
            ((TextView) holder.get(R.id.origin_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // event
        holder.setVisible(R.id.iv_user_select, showSelect);
        // Selection mode shows the checkbox and hides the commission label, so the share click set
        // below can only fire outside selection mode.
        holder.setVisible(R.id.expectPrice, !showSelect);
        holder.setSelected(R.id.iv_user_select, selectSet.contains(vo));
        // In selection mode a row click toggles the item in selectSet and redraws only this row's
        // checkbox, not the whole list; otherwise it opens the product detail page with itemId and
        // source.
        holder.setClickListener(v -> {
            if (showSelect) {
                if (selectSet.contains(vo)) {
                    selectSet.remove(vo);
                } else {
                    selectSet.add(vo);
                }
                holder.setSelected(R.id.iv_user_select, selectSet.contains(vo));
            } else {
                ARouter.getInstance().build("/bussiness/product_detail")
                        .withString("itemId", vo.itemId)
                        .withInt("source", vo.source)
                        .navigation();
            }
        });
        // The commission label goes to the share event, which EventJumpShareProvider handles under
        // this route.
        holder.setClickListener(R.id.expectPrice, v -> {
            RouteHandle.handle("/event_product_share/jump" + "?itemId=" + vo.itemId + "&source=" + vo.source);
        });
    }

    @Override
    public CommodityVo changeObject(Object originObj) {
        return (CommodityVo) originObj;
    }

    @Override
    public void bindMultiAdapter(BaseMultiAdapter multiAdapter) {
        baseMultiAdapter = (SimpleGuessLikeRecyclerAdapter) multiAdapter;
    }

    @Override
    public int viewType() {
        return 500;
    }

    /////////////////////////////////////////////////////////////////////////
    // 功能性代码
    /////////////////////////////////////////////////////////////////////////

    public void notifyDataSetChanged() {
        // Null-safe so that the setters below can run before the helper is bound to an adapter.
        if (baseMultiAdapter != null) baseMultiAdapter.notifyDataSetChanged();
    }

    private boolean showSelect;

    public void setShowSelect(boolean showSelect) {
        this.showSelect = showSelect;
        notifyDataSetChanged();
    }

    public boolean isShowSelect() {
        return showSelect;
    }

    /**
     * Membership relies on CommodityVo's equals and hashCode; the set survives rebinds until
     * setSelectSet replaces it or removeAllSelectedData clears it.
     */
    private HashSet<CommodityVo> selectSet = new HashSet<>();

    public void setSelectSet(Collection<CommodityVo> voList) {
        selectSet.clear();
        selectSet.addAll(Utils.noNull(voList));
        notifyDataSetChanged();
    }

    /**
     * 移除全部选择
     */
    public void removeAllSelectedData() {
        // Removes every adapter item equal to a selected one, then clears the selection so that no
        // removed item stays selected.
        baseMultiAdapter.getList().removeAll(selectSet);
        selectSet.clear();
        notifyDataSetChanged();
    }

    public List<CommodityVo> getSelectedList() {
        // Returns a copy, so callers cannot change the selection through it; the order follows
        // HashSet iteration, not list order.
        return new ArrayList<>(selectSet);
    }
}
