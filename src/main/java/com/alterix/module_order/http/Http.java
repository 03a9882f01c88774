/*
 * Static factories for the order module's server calls. Each method packs its arguments into a
 * Params object, binds it to one API descriptor class through InvokeClient.with(...).newInvoke,
 * and returns the resulting InvokeCallback so the caller attaches result handling. None of them
 * keep state between calls.
 */
package com.alterix.module_order.http;

import com.tellebex.common_api.new_api.Get_bee_order_akc_confirm;
import com.tellebex.common_api.new_api.Get_bee_order_akc_delete;
import com.tellebex.common_api.new_api.Get_bee_order_orderDataGather_orderSettleCommissionDetails;
import com.tellebex.common_api.new_api.Get_bee_order_orderDataGather_safeguardRightsOrder;
import com.tellebex.common_api.new_api.Get_bee_product_product_sales_list;
import com.tellebex.common_api.new_api.Get_bee_security_api_user_getMessageByAmount;
import com.tellebex.common_api.new_api.Post_bee_order_akc_orderList;
import com.tellebex.common_api.new_api.Post_bee_order_orderDataGather_findOrderBinding;
import com.tellebex.common_api.new_api.Post_bee_order_orderDataGather_getOrderDataGatherList;
import com.tellebex.common_api.new_api.Post_bee_order_orderDataGather_getOrderDataGatherListSum;
import com.tellebex.common_api.new_api.Post_bee_order_orderDataGather_searchOrder;

import java.util.HashMap;

import tellebex.common.api_client_lib.data.Params;
import tellebex.common.api_client_lib.request.InvokeCallback;
import tellebex.common.api_client_lib.request.InvokeClient;

public class Http {

    /**
     * The filter map is wrapped and pageNo is added to it, so the same filters can be reused while
     * only the page number changes between calls.
     */
    public static InvokeCallback getOrderList(int pageNo, HashMap<String, Object> params) {
        Params p = new Params(params);
        p.put("pageNo", pageNo);
        return InvokeClient.with(Post_bee_order_orderDataGather_getOrderDataGatherList.class).newInvoke(p);
    }

    /**
     * Same shape as getOrderList, aimed at the akc order list endpoint.
     */
    public static InvokeCallback getAkcOrderList(int pageNo, HashMap<String, Object> params) {
        Params p = new Params(params);
        p.put("pageNo", pageNo);
        return InvokeClient.with(Post_bee_order_akc_orderList.class).newInvoke(p);
    }

    /**
     * Takes the same kind of filter map as the list calls but sends it without a page number.
     */
    public static InvokeCallback getOrderHeaderInfo(HashMap<String, Object> params) {
        Params p = new Params(params);
        return InvokeClient.with(Post_bee_order_orderDataGather_getOrderDataGatherListSum.class).newInvoke(p);
    }

    public static InvokeCallback getSearchOrderList(String tradeParentId, int codeStatus) {
        Params p = new Params();
        p.put("tradeParentId", tradeParentId);
        p.put("codeStatus", codeStatus);
        return InvokeClient.with(Post_bee_order_orderDataGather_searchOrder.class).newInvoke(p);
    }

    /**
     * All three identifiers are sent together in one request to the order-binding endpoint.
     */
    public static InvokeCallback findOrder(int platformType, String platformId, String gatherId) {
        Params p = new Params();
        p.put("platformType", platformType);
        p.put("platformId", platformId);
        p.put("gatherId", gatherId);

        return InvokeClient.with(Post_bee_order_orderDataGather_findOrderBinding.class).newInvoke(p);
    }

    public static InvokeCallback getOrderSet(String oid, int platformType) {
        Params p = new Params();
        p.put("oid", oid);
        p.put("platformType", platformType);
        return InvokeClient.with(Get_bee_order_orderDataGather_orderSettleCommissionDetails.class).newInvoke(p);
    }

    /**
     * Only the page varies; categoryId 0 and saleType 1 are sent as fixed values on every request.
     */
    public static InvokeCallback getGuessLikeProductList(int pageNo) {
        Params p = new Params();
        p.put("pageNo", pageNo);
        p.put("categoryId", 0);
        p.put("saleType", 1);
        return InvokeClient.with(Get_bee_product_product_sales_list.class).newInvoke(p);
    }

    public static InvokeCallback getSafeguardRightsOrderList(int pageNo, int safeguardRightsType, int source, long time) {
        Params params = new Params();
        params.put("pageNo", pageNo);
        params.put("safeguardRightsType", safeguardRightsType);
        params.put("source", source);
        // A time of 0 leaves the time parameter out entirely, so callers pass 0 to request results
        // without a time filter; any other value, including a negative one, is sent as is.
        if (time != 0) {
            params.put("time", time);
        }
        return InvokeClient.with(Get_bee_order_orderDataGather_safeguardRightsOrder.class).newInvoke(params);
    }

    /**
     * amount travels as a string, so its formatting is whatever the caller provides.
     */
    public static InvokeCallback getMessageByAmount(String amount) {
        Params p = new Params();
        p.put("amount", amount);
        return InvokeClient.with(Get_bee_security_api_user_getMessageByAmount.class).newInvoke(p);
    }


    /**
     * Delete and confirm both identify the order only by akcId and differ solely in the endpoint
     * class they invoke.
     */
    public static InvokeCallback deleteOrder(String akcId) {
        Params p = new Params();
        p.put("akcId", akcId);
        return InvokeClient.with(Get_bee_order_akc_delete.class).newInvoke(p);
    }

    public static InvokeCallback confirmOrder(String akcId) {
        Params p = new Params();
        p.put("akcId", akcId);
        return InvokeClient.with(Get_bee_order_akc_confirm.class).newInvoke(p);
    }
}
