/*
 * Shows a parsed product in a dialog that cannot be cancelled: title, rounded picture, price,
 * commission, and optional coupon and struck-through original price. Its buttons close it, open
 * the product detail route, or open the share route, and each button then dismisses the dialog.
 */
package com.tellebex.app_home.module.clipboard_search;

import android.content.Context;
import android.graphics.Paint;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tellebex.app_home.R;
import com.tellebex.app_home.module.clipboard_search.bean.TklSearchVo;
import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.ui.window.BaseDialog;
import com.tellebex.common_module.utils.MoneyUtils;
import com.tellebex.common_module.utils.SpanUtils;
import com.tellebex.common_service.utils.RouteHandle;

import tellebex.common.imageloader.glide.options.Options;
import tellebex.common.util_lib.java.MathUtil;

/**
 * 剪切板检索功能得Dialog
 */
public class TklPicSearchDialog extends BaseDialog {

    public TklPicSearchDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.app_home_dialog_tkl_whole_search);
        setCancelable(false);
    }

    public void show(TklSearchVo vo) {
        ViewHolder holder = getViewHolder();

        holder.setText(R.id.commodity_title, vo.title);
        holder.loadImage(R.id.commodity_pic, vo.picUrl, new Options()
                .setDefaultImageResource(R.drawable.lb_cm_default_image_round_6)
                .setRoundedRadius(6));
        // A null actual price shows the "暂无" placeholder after the currency sign.
        holder.setText(R.id.price, SpanUtils.spanFontSize("¥ " + (vo.actualPrice == null ? "暂无" : vo.actualPrice), 0, 2, 12));
        // A null commission shows "¥0" without going through formatMoney.
        holder.setText(R.id.expect_price, "¥" + (vo.commission == null ? 0 : MoneyUtils.formatMoney(vo.commission)));

        // Text that MathUtil.parseDouble reads as zero or less, or an overdue coupon, hides the
        // coupon.
        boolean hasCoupon = MathUtil.parseDouble(vo.couponPrice) > 0 && !vo.isOverdue;
        holder.setVisible(R.id.coupon_price, hasCoupon);
        holder.setText(R.id.coupon_price, vo.couponPrice);

        // 有券且有原价时显示划线原价
        boolean hasOrigin = MathUtil.parseDouble(vo.originalPrice) > 0 && hasCoupon;
        holder.setVisible(R.id.origin_price, hasOrigin);
        if (hasCoupon) {
            holder.setText(R.id.origin_price, "¥ " + vo.originalPrice);
            TextView textView = holder.get(R.id.origin_price);
            textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // 关闭窗口事件
        holder.setClickListener(R.id.dialog_close, view -> dismiss());
        // 打开详情事件
        holder.setClickListener(R.id.go_detail_btn, view -> {
            // Passes fromType 1 and the product's own source to the detail page, then closes the
            // dialog.
            ARouter.getInstance().build("/bussiness/product_detail")
                    .withString("itemId", vo.itemId)
                    .withInt("source", vo.source)
                    .withInt("fromType", 1)
                    .navigation();
            dismiss();
        });
        // 分享事件
        holder.setClickListener(R.id.share_btn, view -> {
            // Builds the share route by plain string concatenation of itemId and source.
            RouteHandle.handle("/event_product_share/jump?itemId=" + vo.itemId + "&source=" + vo.source);
            dismiss();
        });
        // Views and listeners are filled before showing, so the dialog appears complete.
        super.show();
    }
}
