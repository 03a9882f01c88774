/*
 * Turns numeric order fields into display text for order lists. getOrderStatus and
 * getAkcOrderStatus map status codes to labels, and getColorText wraps some of them in a
 * SpannableString with a foreground color; unknown codes give an empty string. getTimeAxis builds
 * a multi-line timeline from an OrderVo. It adds only the timestamps that apply to the order's
 * orderStatus and are positive, then sorts the lines by their date text.
 */
package com.alterix.module_order.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.alterix.module_order.bean.OrderVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tellebex.common.util_lib.color.ColorUtil;
import tellebex.common.util_lib.date.DateUtil;

public class OrderStatusUtils {

    /**
     * nodeState 为 10、11、12 时只区分待结算/已失效/已结算，其余按 status 与 assureStatus 显示
     */
    public static CharSequence getOrderStatus(int nodeState, int status, int assureStatus) {
        // For these three node states only statuses 1 and 4 have their own label; every other
        // status, including unknown ones, returns the settled label. For example, nodeState 11
        // with status 3 returns "已结算" without reaching the switch.
        if (nodeState == 11 || nodeState == 10 || nodeState == 12) {
            if (status == 1) {
                return "待结算";
            } else if (status == 4) {
                return getColorText("已失效", ColorUtil.parseColor("#888888"));
            }
            return "已结算";
        }
        switch (status) {
            case 1:
                return "待收货";
            case 2:
                return "冻结中";
            case 3:
                return "可提现";
            case 4:
                return getColorText("已失效", ColorUtil.parseColor("#888888"));
            case 5:
                // assureStatus matters only for status 5. A value of 1 or 0 gives colored text,
                // and any other value falls back to the plain label.
                if (assureStatus == 1) {
                    return getColorText("已退佣", ColorUtil.parseColor("#888888"));
                } else if (assureStatus == 0) {
                    return getColorText("需退佣", ColorUtil.parseColor("#f42d51"));
                }
                return "已维权";
            case 6:
                return "已处罚";
            case 7:
                return "维权中";
        }
        return "";
    }

    /**
     * The span covers the whole string, and SPAN_EXCLUSIVE_EXCLUSIVE keeps any text later inserted
     * at either end uncolored.
     */
    private static CharSequence getColorText(String str, int color) {
        SpannableString spannableString = new SpannableString(str);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        spannableString.setSpan(foregroundColorSpan, 0, str.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * These codes match the tabs built by AkcOrderListPresenter. Code 9 has a label here although
     * no tab filters on it.
     */
    public static CharSequence getAkcOrderStatus(int status) {
        switch (status) {
            case 0:
                return getColorText("待付款", ColorUtil.parseColor("#f42d51"));
            case 1:
                return getColorText("待发货", ColorUtil.parseColor("#f42d51"));
            case 2:
                return getColorText("待收货", ColorUtil.parseColor("#f42d51"));
            case 8:
                return getColorText("已完成", ColorUtil.parseColor("#333333"));
            case 9:
                return getColorText("已退款", ColorUtil.parseColor("#333333"));
            case 4:
            case 5:
            case 6:
            case 7:
                return getColorText("已取消", ColorUtil.parseColor("#888888"));
            default:
                return "";
        }
    }

    public static String getTimeAxis(OrderVo item) {
        List<String> datas = new ArrayList<>();
        // The creation time is added for every status, so the result is never empty.
        datas.add("创建时间 " + DateUtil.parseDate(item.gmtCreate));
        // Statuses outside the cases below, such as 0, add nothing beyond the creation line. A
        // timestamp of zero or less is treated as unset and skipped.
        switch (item.orderStatus) {//0待付款 1待发货 2待收货 8已完成 4-7已取消 9已退款
            case 1:
                if (item.paidTime > 0) {
                    datas.add("付款时间 " + DateUtil.parseDate(item.paidTime));
                }
                break;
            case 2:
                if (item.paidTime > 0) {
                    datas.add("付款时间 " + DateUtil.parseDate(item.paidTime));
                }
                if (item.shipTime > 0) {
                    datas.add("发货时间 " + DateUtil.parseDate(item.shipTime));
                }
                break;
            case 8:
                if (item.paidTime > 0) {
                    datas.add("付款时间 " + DateUtil.parseDate(item.paidTime));
                }
                if (item.shipTime > 0) {
                    datas.add("发货时间 " + DateUtil.parseDate(item.shipTime));
                }
                if (item.confirmTime > 0) {
                    datas.add("收货时间 " + DateUtil.parseDate(item.confirmTime));
                }
                break;
            case 9:
                if (item.paidTime > 0) {
                    datas.add("付款时间 " + DateUtil.parseDate(item.paidTime));
                }
                if (item.shipTime > 0) {
                    datas.add("发货时间 " + DateUtil.parseDate(item.shipTime));
                }
                if (item.refundTime > 0) {
                    datas.add("退款时间 " + DateUtil.parseDate(item.refundTime));
                }
                break;
            case 4:
            case 5:
            case 6:
            case 7:
                if (item.failTime > 0) {
                    datas.add("失效时间 " + DateUtil.parseDate(item.failTime));
                }
                break;
        }
        //时间排序
        Collections.sort(datas, (o1, o2) -> {
            // Each entry starts with a four-character label and a space, so substring(5) drops
            // both and the comparison runs on the text produced by DateUtil.parseDate. For
            // example, "付款时间 X" is compared by "X" alone. The lines come out in time order only if
            // that text sorts chronologically.
            return o1.substring(5).compareTo(o2.substring(5));
        });
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < datas.size(); i++) {
            // Puts a newline between entries, with none before the first entry or after the last.
            stringBuilder.append(i == 0 ? "" : "\n").append(datas.get(i));
        }
        return stringBuilder.toString();
    }
}
