/*
 * Holds loaded orders and recommended commodities and flattens them into one multi-type adapter
 * list. The order setters and recommendation setters fill the two lists, and getMergeList reads
 * both to produce the rows to show.
 */
package com.alterix.module_order.data;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alterix.common_res.utils.bean.GuessLikeCommodityVo;
import com.alterix.common_res.utils.data.CommonEmptyMultiData;
import com.alterix.common_res.utils.data.CommonTitleMultiData;
import com.alterix.module_order.R;
import com.alterix.module_order.bean.OrderVo;

import java.util.ArrayList;
import java.util.List;

import tellebex.common.simplify.adapter.multi.IMultiData;
import tellebex.common.simplify.utils.Utils;

public class OrderMultiDataQueue {
    public int status;

    private List<OrderVo> headerList = new ArrayList<>();
    private List<GuessLikeCommodityVo> footerList = new ArrayList<>();

    public OrderMultiDataQueue() {

    }


    /**
     * Replaces the orders and also drops the recommendations, so a fresh first page never shows
     * recommendations left over from an earlier load until they are set again.
     */
    public void setHeaderList(List<OrderVo> list) {
        headerList.clear();
        headerList.addAll(Utils.noNull(list));
        footerList.clear();
    }

    public void addHeaderList(List<OrderVo> list) {
        headerList.addAll(Utils.noNull(list));
    }

    public void setRecommendList(List<GuessLikeCommodityVo> list) {
        footerList.clear();
        footerList.addAll(Utils.noNull(list));
    }

    public void addRecommendList(List<GuessLikeCommodityVo> list) {
        footerList.addAll(Utils.noNull(list));
    }

    /**
     * Builds a new list on each call: orders first, an empty-state row only when there are no
     * orders, then a title row and the recommendations only when any exist. Example: zero orders
     * and three recommendations give five rows (empty, title, three items).
     */
    public List<IMultiData> getMergeList() {
        List<IMultiData> list = new ArrayList<>(headerList);

        if (headerList.isEmpty()) {
            CommonEmptyMultiData emptyMultiData = new CommonEmptyMultiData();
            emptyMultiData.setEmptyIcon(R.drawable.module_order_ic_no_order_empty_icon);
            emptyMultiData.setEmptyText("暂无相关订单");
            emptyMultiData.setEmptyBtnText("去逛逛", v -> ARouter.getInstance()
                    .build("/app/home_page")
                    .withString("tab", "/main/index_fragment")
                    .navigation());
            list.add(emptyMultiData);
        }
        if (!footerList.isEmpty()) {
            list.add(new CommonTitleMultiData("猜你喜欢"));
            list.addAll(footerList);
        }
        return list;
    }
}
