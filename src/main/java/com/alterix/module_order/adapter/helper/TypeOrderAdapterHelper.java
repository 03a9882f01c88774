/*
 * Fills one order row in the multi-type list, registered under OrderVo.TYPE. bindMultiAdapter has
 * to run before any tips click, because that click uses the stored adapter's Context for the
 * request and the dialog. bindView branches on isTaskOrder: task orders show earnings through
 * point4, and other orders show the paid price plus point values. Each amount string is built
 * first, then the digits between the currency sign and the decimal point are enlarged to size 16.
 */
package com.alterix.module_order.adapter.helper;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.ui.window.impl.MessageStyleDialog;
import com.tellebex.common_module.utils.MoneyUtils;
import com.tellebex.common_module.utils.SpanUtils;
import com.alterix.common_res.utils.LogoTitleUtils;
import com.alterix.module_order.R;
import com.alterix.module_order.bean.OrderVo;
import com.alterix.module_order.http.Http;
import com.alterix.module_order.utils.OrderStatusUtils;

import java.text.DecimalFormat;

import tellebex.common.api_client_lib.callback.context.ResultContextResponse;
import tellebex.common.api_client_lib.json.JSONResp;
import tellebex.common.simplify.adapter.multi.BaseMultiAdapter;
import tellebex.common.simplify.adapter.multi.IAdapterHelper;
import tellebex.common.util_lib.ToastUtil;
import tellebex.common.util_lib.device.CopyUtils;
import tellebex.common.util_lib.java.MathUtil;
import tellebex.common.util_lib.java.TextUtil;

public class TypeOrderAdapterHelper implements IAdapterHelper<OrderVo> {

    /**
     * Null until bindMultiAdapter runs.
     */
    private BaseMultiAdapter baseMultiAdapter;

    @Override
    public View newView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.module_order_item_order_list, parent, false);
    }

    @Override
    public void bindView(View view, int position, OrderVo orderVo) {
        final ViewHolder viewHolder = ViewHolder.getHolder(view);
        viewHolder.setText(R.id.orderNo, "订单编号 " + orderVo.tradeId);
        viewHolder.setClickListener(R.id.orderNoCopy, view1 -> {
            CopyUtils.copy(view1.getContext(), orderVo.tradeId);
            ToastUtil.showToast("已复制");
        });

        // The icon and the message request both apply only to status 2; on other rows the click
        // does nothing.
        viewHolder.setVisible(R.id.iv_order_tips, orderVo.orderStatus == 2);
        viewHolder.setClickListener(R.id.lin_order_tips, view1 -> {
            if (orderVo.orderStatus == 2) {
                Http.getMessageByAmount(orderVo.settlementAmount).execute(new ResultContextResponse(baseMultiAdapter.getContext(), true) {
                    @Override
                    public void onResponseSuccess(int code, JSONResp resp) {
                        // Returns early when there is no Context, since the dialog cannot be built
                        // without one.
                        if (baseMultiAdapter.getContext() == null) return;
                        if (!TextUtil.isEmpty(resp.getResult().data())) {
                            new MessageStyleDialog(baseMultiAdapter.getContext())
                                    .setMessage(resp.getResult().data())
                                    .setTitle("冻结中")
                                    .setSingleButton("我知道了", null)
                                    .show();
                        }
                    }
                });
            }
        });

        // 图片
        viewHolder.loadImage(R.id.order_pic, orderVo.picUrl, R.drawable.lb_cm_default_image_round_6);
        // 标题
        viewHolder.setText(R.id.order_title, LogoTitleUtils.addPlatformLogo(orderVo.platformType , orderVo.itemTitle ));
        // 状态
        viewHolder.setText(R.id.orderStatus, OrderStatusUtils.getOrderStatus(orderVo.platformType,
                orderVo.orderStatus, orderVo.refundCommissionState));
        // 数量
        viewHolder.setText(R.id.order_num, "x" + orderVo.itemNum);
        // 任务为收益，订单为实付
        String amount = orderVo.isTaskOrder() ? "收益 ¥ " + point4(MathUtil.parseFloat( orderVo.orderStatus == 1 ?
                orderVo.estimateAmount : orderVo.settlementAmount)) : "实付 ¥ " + orderVo.payPrice;
        // Task rows take estimateAmount while status is 1 and settlementAmount otherwise. The
        // enlarged span runs from just after ¥ up to the first '.', or to the end if there is
        // none: "实付 ¥ 12.50" enlarges " 12", space included.
        viewHolder.setText(R.id.order_sum_price, SpanUtils.spanFontSize(amount,
                amount.indexOf("¥") + 1, amount.indexOf(".") > 0 ? amount.indexOf(".") : amount.length(), 16));
        // 合计
        amount = "¥ " + (orderVo.isTaskOrder() ? point4(MathUtil.parseFloat(orderVo.totalPrice)) : orderVo.totalPrice);
        // Here start 1 skips the leading ¥, so "¥ 8.5" enlarges " 8".
        viewHolder.setText(R.id.order_price, SpanUtils.spanFontSize(amount,
                1, amount.indexOf(".") > 0 ? amount.indexOf(".") : amount.length(), 16));

        // 区分订单以及任务
        if (orderVo.isTaskOrder()) {

            // A settlement of 0 or less prints "-" instead of a number.
            viewHolder.setText(R.id.order_points, "预估收益  " + point4(MathUtil.parseFloat(orderVo.estimateAmount)));
            viewHolder.setText(R.id.order_profits, "结算收益  " + (MathUtil.parseFloat(orderVo.settlementAmount) <= 0
                    ? "-" : point4(MathUtil.parseFloat(orderVo.settlementAmount))));

        } else {

            // Non-task rows put two lines in each view; an integral or settlement of 0 or less
            // shows "-", while estimates always print.
            viewHolder.setText(R.id.order_points, "预估蜜滴  " + orderVo.orderEstimateIntegral +
                    "\n结算蜜滴  " + (orderVo.orderIntegral <= 0 ? "-" : orderVo.orderIntegral));
            viewHolder.setText(R.id.order_profits, "预估收益  " + MoneyUtils.formatMoney(orderVo.estimateAmount) +
                    "\n结算收益  " + (MathUtil.parseFloat(orderVo.settlementAmount) <= 0 ?
                            "-" : MoneyUtils.formatMoney(orderVo.settlementAmount)));
        }

        // Shown only for platformType 11; hiding it on other rows stops a recycled view from
        // keeping old status text.
        viewHolder.setVisible(R.id.order_rwz_status, orderVo.platformType == 11);
        if (orderVo.platformType == 11) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("状态：");
            // Status 0 and 1 get their own labels, and every other value gets the rejection label;
            // a non-empty original follows on a new line.
            builder.append(orderVo.advertiseStatus == 0 ? "待审核" : (orderVo.advertiseStatus == 1 ? "审核通过" : "审核拒绝"));
            builder.append(TextUtil.isEmpty(orderVo.original) ? "" : "\n" + orderVo.original);
            viewHolder.setText(R.id.order_rwz_status, builder);
        }

        viewHolder.setText(R.id.orderTimeMsg, orderVo.getTimeAxis());

        // Tapping the row opens the product detail route with the item id, platformType as source,
        // and the seller code.
        viewHolder.setClickListener(v -> ARouter.getInstance().build("/bussiness/product_detail")
                .withString("itemId", orderVo.itemId)
                .withInt("source", orderVo.platformType)
                .withString("sellerCode", orderVo.sellerCode)
                .navigation());

        // The image load runs even when the view is hidden.
        viewHolder.setVisible(R.id.iv_order_type , !TextUtil.isEmpty(orderVo.activity));
        viewHolder.loadImage(R.id.iv_order_type , orderVo.activity);
    }

    /**
     * Keeps up to four decimals, drops trailing zeros and rounds half-even: 1.23456 gives "1.2346"
     * and 2.0 gives "2".
     */
    private String point4(double point) {
        return new DecimalFormat("#.####").format(point);
    }

    @Override
    public OrderVo changeObject(Object o) {
        // Plain cast; any other item type throws ClassCastException.
        return (OrderVo) o;
    }

    @Override
    public void bindMultiAdapter(BaseMultiAdapter multiAdapter) {
        baseMultiAdapter = multiAdapter;
    }

    @Override
    public int viewType() {
        // Matches OrderVo.getViewType, so the multi adapter sends OrderVo items here.
        return OrderVo.TYPE;
    }
}
