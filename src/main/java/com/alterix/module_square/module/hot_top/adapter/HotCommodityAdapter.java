/*
 * Binds hot-selling commodity rows in a RecyclerView: each CommodityVo fills the image, the
 * platform-tagged title, the coupon badge, the commission, the price, the sales count and a
 * turnover badge, while the row position decides the top-three rank icon. The type field, set in
 * the constructor or by setType, chooses which sales figure and colours the turnover badge uses.
 * Tapping a row routes to the product detail page with the item's id and source.
 */
package com.alterix.module_square.module.hot_top.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.utils.SpanUtils;
import com.alterix.common_res.utils.LogoTitleUtils;
import com.alterix.common_res.utils.bean.CommodityVo;
import com.alterix.module_square.R;

import tellebex.common.simplify.adapter.BaseRecyclerAdapter;
import tellebex.common.util_lib.java.MathUtil;

/**
 * 热销榜单
 */
public class HotCommodityAdapter extends BaseRecyclerAdapter<CommodityVo> {

    /**
     * Turnover badge style: bindView handles 1, 2 and 3, and any other value leaves the badge
     * views as they were last bound.
     */
    private int type = 0;

    public HotCommodityAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    /**
     * Only stores the value; rows already on screen keep their badge until they are bound again.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected View newView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.module_square_item_hot_commodity_item, parent, false);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, CommodityVo vo) {
        vo.checkSelf();
        ViewHolder viewHolder = ViewHolder.getHolder(holder.itemView);
        viewHolder.loadImage(R.id.commodity_pic, vo.mainPic, R.drawable.lb_cm_default_image);
        viewHolder.setText(R.id.shortTitle, LogoTitleUtils.addPlatformLogo(vo.source, vo.title));

        // A coupon counts only when the parsed amount is above zero; for example "5" gives the
        // coupon background and the text "¥5", while "0" gives the no-coupon background and empty
        // text.
        boolean hasCoupon = MathUtil.parseDouble(vo.couponPrice) > 0d;
        viewHolder.setImageResource(R.id.coupon_price, hasCoupon
                ? R.drawable.common_res_ic_coupon_bg : R.drawable.common_res_ic_no_coupon_bg);
        viewHolder.setText(R.id.coupon_price, hasCoupon ? ("¥" + vo.couponPrice) : "");

        //预计可赚
        viewHolder.setText(R.id.expectPrice, MathUtil.parseDouble(vo.commission) > 0d
                ? vo.commission + " " : "");

        //普通券后价
        if (hasCoupon) {
            // The span covers characters 0 to 5, exactly the "券后 ¥ " prefix, so only the prefix
            // gets size 12 and the amount keeps the layout's size; the no-coupon branch does the
            // same with the 2-character "¥ " prefix.
            viewHolder.setText(R.id.price, SpanUtils.spanFontSize("券后 ¥ " + vo.actualPrice, 0, 5, 12));
        } else {
            viewHolder.setText(R.id.price, SpanUtils.spanFontSize("¥ " + vo.actualPrice, 0, 2, 12));
        }
        //销量
        viewHolder.setText(R.id.salesNum, vo.getSalesNumWithText());

        //显示排行榜
        viewHolder.setVisible(R.id.rank_icon, position < 3);
        // Holders are recycled, so every position sets the icon: positions 0 to 2 get the three
        // medal images, and later rows clear it with 0 as well as being hidden above.
        switch (position) {
            case 0:
                viewHolder.setImageResource(R.id.rank_icon, R.drawable.module_square_ic_rank_no1);
                break;
            case 1:
                viewHolder.setImageResource(R.id.rank_icon, R.drawable.module_square_ic_rank_no2);
                break;
            case 2:
                viewHolder.setImageResource(R.id.rank_icon, R.drawable.module_square_ic_rank_no3);
                break;
            default:
                viewHolder.setImageResource(R.id.rank_icon, 0);
                break;
        }

        // Type 1 shows itemsale2 with the red fire and pink background, type 2 shows todaysale
        // with the blue fire and blue background, and type 3 shows todaysale with the red style
        // again.
        switch (type) {
            case 1:
                viewHolder.setImageResource(R.id.turnover_left_icon, R.drawable.module_square_ic_hot_red_fire);
                viewHolder.get(R.id.turnover_layout)
                        .setBackgroundResource(R.drawable.module_square_shape_round_pink_10);
                viewHolder.setText(R.id.turnover, "近两小时成交" + vo.itemsale2 + "件");
                break;
            case 2:
                viewHolder.setImageResource(R.id.turnover_left_icon, R.drawable.module_square_ic_hot_blue_fire);
                viewHolder.get(R.id.turnover_layout)
                        .setBackgroundResource(R.drawable.module_square_shape_round_blue_10);
                viewHolder.setText(R.id.turnover, "今日成交" + vo.todaysale + "件");
                break;
            case 3:
                viewHolder.setImageResource(R.id.turnover_left_icon, R.drawable.module_square_ic_hot_red_fire);
                viewHolder.get(R.id.turnover_layout)
                        .setBackgroundResource(R.drawable.module_square_shape_round_pink_10);
                viewHolder.setText(R.id.turnover, "昨日爆单" + vo.todaysale + "件");
                break;
        }

        // The lambda captures this row's vo, so a recycled holder navigates to the item it was
        // last bound with.
        viewHolder.setClickListener(v -> ARouter.getInstance().build("/bussiness/product_detail")
                .withString("itemId", vo.itemId).withInt("source", vo.source).navigation());
    }
}
