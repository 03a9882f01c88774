/*
 * Binds each commodity row of one flash-sale slot and handles its action button. Price, coupon,
 * commission, sales and shop text are filled from CommodityVo. The slot's status then picks a
 * mode. In buy mode the button and row open product detail. Slots with status "提前抢" or "明日开抢" use
 * remind mode. There the row first applies any pending flag from FlashSaleIndexActivity.flashMap,
 * and the button calls changeRemindStatus. That method sends the change and flips the item's
 * remind flag only after a successful response.
 */
package com.alterix.module_square.module.falsh_sale.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tellebex.common_impl.utils.UserUtils;
import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.utils.SpanUtils;
import com.tellebex.common_service.utils.RouteHandle;
import com.alterix.common_res.utils.LogoTitleUtils;
import com.alterix.common_res.utils.bean.CommodityVo;
import com.alterix.module_square.R;
import com.alterix.module_square.http.Http;
import com.alterix.module_square.module.falsh_sale.FlashSaleIndexActivity;
import com.alterix.module_square.module.falsh_sale.bean.FlashSaleTabVo;

import tellebex.common.api_client_lib.callback.context.ResultContextResponse;
import tellebex.common.api_client_lib.json.JSONResp;
import tellebex.common.simplify.adapter.BaseRecyclerAdapter;
import tellebex.common.util_lib.ToastUtil;
import tellebex.common.util_lib.java.MathUtil;

public class FlashSaleCommodityAdapter extends BaseRecyclerAdapter<CommodityVo> {
    /**
     * One slot serves the whole adapter: its status picks the button mode, and its timestamp is
     * sent with remind changes.
     */
    private FlashSaleTabVo flashSaleTabVo;
    public FlashSaleCommodityAdapter(Context context,FlashSaleTabVo flashSaleTabVo) {
        super(context);
        this.flashSaleTabVo = flashSaleTabVo;
    }

    @Override
    protected View newView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.module_square_item_flash_sale_commodity_item, parent, false);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, CommodityVo commodityVo) {
        commodityVo.checkSelf();
        ViewHolder viewHolder = ViewHolder.getHolder(holder.itemView);

        //商品主图
        viewHolder.loadImage(R.id.commodity_pic, commodityVo.mainPic, R.drawable.lb_cm_default_image);
        //商品标题
        viewHolder.setText(R.id.shortTitle, LogoTitleUtils.addPlatformLogo(commodityVo.source, commodityVo.title));
        //优惠券金额
        boolean couponPriceVisible = MathUtil.parseDouble(commodityVo.couponPrice) > 0;
        // A coupon counts only if its amount parses above zero: "5" shows "¥5" on the coupon
        // background, while "0" shows the no-coupon background with empty text.
        viewHolder.setImageResource(R.id.coupon_price, couponPriceVisible ? R.drawable.common_res_ic_coupon_bg : R.drawable.common_res_ic_no_coupon_bg);
        viewHolder.setText(R.id.coupon_price, couponPriceVisible ? "¥" + commodityVo.couponPrice : "");

        //预估佣金
        double commission = MathUtil.parseDouble(commodityVo.commission);
        // A positive commission gets a trailing space; zero or less leaves the text empty.
        viewHolder.setText(R.id.expectPrice, commission > 0 ? commodityVo.commission + " " : "");
        //券前原价
        viewHolder.setVisible(R.id.originPrice, couponPriceVisible);
        //原价
        if (couponPriceVisible) {
            // originPrice visibility is reset on every bind, so a reused row without a coupon
            // hides this struck-out price.
            viewHolder.setText(R.id.originPrice, "¥" + commodityVo.originalPrice);
            TextView tv = viewHolder.get(R.id.originPrice);
            tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        //券后价或原价
        if (couponPriceVisible) {
            // Size 12 covers characters 0 to 5, the five-character prefix before the amount; the
            // no-coupon text sizes its two-character "¥ " prefix the same way.
            viewHolder.setText(R.id.price, SpanUtils.spanFontSize("券后 ¥ " + commodityVo.actualPrice, 0, 5, 12));
        } else {
            viewHolder.setText(R.id.price, SpanUtils.spanFontSize("¥ " + commodityVo.actualPrice, 0, 2, 12));
        }

        //销量
        viewHolder.setText(R.id.salesNum, commodityVo.getSalesNumWithText());
        //店铺名称
        viewHolder.setText(R.id.store_name, commodityVo.shopName);

        // Any status other than these two uses the buy mode, where both the button and the whole
        // row go straight to product detail.
        if (!"提前抢".equals(flashSaleTabVo.getStatus())&&!"明日开抢".equals(flashSaleTabVo.getStatus())) {

            viewHolder.setText(R.id.buy_btn,"马上抢");
            viewHolder.setSelected(R.id.buy_btn,true);
            viewHolder.setClickListener(R.id.buy_btn, v -> ARouter.getInstance()
                    .build("/bussiness/product_detail")
                    .withString("itemId",commodityVo.itemId)
                    .withInt("source",commodityVo.source)
                    .navigation());

            viewHolder.setClickListener(v -> ARouter.getInstance()
                    .build("/bussiness/product_detail")
                    .withString("itemId",commodityVo.itemId)
                    .withInt("source",commodityVo.source)
                    .navigation());
        }else {
            // A toggle reported through FlashSaleIndexActivity overrides the item's flag once;
            // removing the entry lets later binds keep the item's own value.
            if(FlashSaleIndexActivity.flashMap.containsKey(commodityVo.itemId)){
                commodityVo.remind =  FlashSaleIndexActivity.flashMap.get(commodityVo.itemId);
                FlashSaleIndexActivity.flashMap.remove(commodityVo.itemId);
            }
            // Logged-out users always see the not-set state, whatever the stored flag says.
            viewHolder.setSelected(R.id.buy_btn,!(UserUtils.isLogin() && commodityVo.remind));
            viewHolder.setText(R.id.buy_btn,(UserUtils.isLogin() && commodityVo.remind) ? "已设置" : "提醒我");
            viewHolder.setClickListener(R.id.buy_btn, v -> {
                changeRemindStatus(flashSaleTabVo.timestamp,commodityVo);
            });

            viewHolder.setClickListener(v -> {
                // fromType is 2 when logged in and 0 otherwise; the current remind flag and the
                // slot's start timestamp travel with it.
                ARouter.getInstance()
                        .build("/bussiness/product_detail")
                        .withString("itemId",commodityVo.itemId)
                        .withInt("source",commodityVo.source)
                        .withBoolean("remind",commodityVo.remind)
                        .withInt("fromType",UserUtils.isLogin()?2:0)
                        .withLong("startTime",flashSaleTabVo.timestamp)
                        .navigation();

            });
        }
    }

    private void changeRemindStatus(long timestamp, CommodityVo commodityVo) {
            // Setting a reminder needs a login; otherwise the login page opens and no request is
            // sent.
            if (!UserUtils.isLogin()) {
                RouteHandle.handle("/login/page");
                return;
            }
            // Sends the flag as it stands before the change: with remind false, false is sent, and
            // on success the toast confirms the new reminder and the flag becomes true.
            Http.saveFlashSale(timestamp,commodityVo.itemId,commodityVo.remind)
                    .execute(new ResultContextResponse(getContext(), true) {
                        @Override
                        public void onResponseSuccess(int code, JSONResp resp) {
                            ToastUtil.showToast(commodityVo.remind?"已取消提醒可能错过抢购哦～":"开抢前3分钟提醒你哦！");
                            commodityVo.remind = !commodityVo.remind;
                            // Rebinds every row, so the button text and selection pick up the
                            // flipped flag.
                            notifyDataSetChanged();
                        }
                    });

    }
}
