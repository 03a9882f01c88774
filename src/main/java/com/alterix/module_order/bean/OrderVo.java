/*
 * Order row data for the multi-type list. getViewType returns TYPE so the adapter pairs each row
 * with the matching helper, and getData returns the object itself. isTaskOrder separates platform
 * types 10 to 12 from the rest. getTimeAxis builds the multi-line time text the row shows, with a
 * different set of entries for each kind.
 */
package com.alterix.module_order.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tellebex.common.simplify.adapter.multi.IMultiData;
import tellebex.common.util_lib.date.DateUtil;

public class OrderVo implements Serializable, IMultiData<OrderVo> {

    /**
     * Shared view-type key; TypeOrderAdapterHelper.viewType returns the same value.
     */
    public static final int TYPE = 501;
    public String sellerCode;
    public String platformId;
    public String amount;
    public String pay;
    public String title;
    public int platformType;
    public int itemNum;
    public String img;
    public int orderStatus;
    public long failTime;
    public String tradeId;
    public String itemId;

    public String relationId;
    public String gatherId;
    public String userCode;
    public int orderIntegral;
    public int orderEstimateIntegral;
    public String payPrice;
    public String totalPrice;
    public String itemTitle;
    public String estimateAmount;
    public String settlementAmount;
    public String akcId;
    public String akcIds;
    public String akcOrderId;
    public String itemLink;
    public String price;
    public int refundCommissionState;
    public String tradeParentId;
    public int advertiseStatus;
    public String original;
    public String picUrl;
    public String activity;
    public long gmtCreate;
    public long paidTime;
    public long settlementTime;
    public long invalidTime;
    public long unfreezeTime;
    public long shipTime;
    public long refundTime;
    public long safeguardRightsSt;
    public long safeguardRightsEt;
    public long confirmTime;

    public boolean isTaskOrder() {
        return platformType == 10 || platformType == 11
                || platformType == 12;
    }

    public String getTimeAxis() {
        List<String> timeStrs = new ArrayList<>();
        if (isTaskOrder()) {
            // Task orders always list creation and settlement, with settlement shown as "-" when
            // it is unset.
            timeStrs.add("创建时间 " + DateUtil.parseDate(gmtCreate));
            timeStrs.add("结算时间 " + (settlementTime > 0 ? DateUtil.parseDate(settlementTime) : "-"));
        } else {
            // Other orders list only the timestamps above 0.
            if (paidTime > 0) timeStrs.add("付款时间 " + DateUtil.parseDate(paidTime));
            if (settlementTime > 0) timeStrs.add("结算时间 " + DateUtil.parseDate(settlementTime));
            if (invalidTime > 0) timeStrs.add("失效时间 " + DateUtil.parseDate(invalidTime));
            if (unfreezeTime > 0) timeStrs.add("解冻时间 " + DateUtil.parseDate(unfreezeTime));
            if (safeguardRightsSt > 0) timeStrs.add("维权发起 " + DateUtil.parseDate(safeguardRightsSt));
            if (safeguardRightsEt > 0) timeStrs.add("维权结束 " + DateUtil.parseDate(safeguardRightsEt));
            // Each label is four characters and a space, so substring(5) sorts the entries by
            // their formatted date text alone, ignoring the label.
            Collections.sort(timeStrs, (o1, o2) -> o1.substring(5).compareTo(o2.substring(5)));
        }
        StringBuilder builder = new StringBuilder();
        // Joins the entries with newlines and no trailing break; an empty list gives "".
        for (int i = 0; i < timeStrs.size(); i++)
            builder.append(i == 0 ? "" : "\n").append(timeStrs.get(i));
        return builder.toString();
    }

    @Override
    public OrderVo getData() {
        return this;
    }

    @Override
    public int getViewType() {
        return TYPE;
    }
}
