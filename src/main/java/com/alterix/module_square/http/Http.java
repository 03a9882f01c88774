/*
 * Static builders for the square module's backend requests; the class holds no state, so the
 * methods are independent of each other. Each method fills a new Params with query fields and
 * passes it to InvokeClient, bound to an endpoint descriptor class, returning the InvokeCallback
 * from newInvoke. Caller form maps are used in two ways. The hot-sale and free-shipping lists load
 * the map first and put their fixed fields after it. The search list puts its fixed fields first
 * and merges the map last. Every search screen goes through requestAllProductList.
 */
package com.alterix.module_square.http;

import android.text.TextUtils;

import com.tellebex.common_api.new_api.Get_bee_product_brand_search_list;
import com.tellebex.common_api.new_api.Get_bee_product_category_getCategorys;
import com.tellebex.common_api.new_api.Get_bee_product_config_banner;
import com.tellebex.common_api.new_api.Get_bee_product_index_data;
import com.tellebex.common_api.new_api.Get_bee_product_product_free_shipping;
import com.tellebex.common_api.new_api.Get_bee_product_product_getFastBuy;
import com.tellebex.common_api.new_api.Get_bee_product_product_getTrill;
import com.tellebex.common_api.new_api.Get_bee_product_product_high_list;
import com.tellebex.common_api.new_api.Get_bee_product_product_nine_search_list;
import com.tellebex.common_api.new_api.Get_bee_product_product_sales_list;
import com.tellebex.common_api.new_api.Get_bee_product_product_search_list;
import com.tellebex.common_api.new_api.Get_bee_product_product_today_new_list;
import com.tellebex.common_api.new_api.Get_bee_product_talent_list;
import com.tellebex.common_api.new_api.Post_bee_push_flashsale_saveFlashSale;

import java.util.HashMap;

import tellebex.common.api_client_lib.data.Params;
import tellebex.common.api_client_lib.request.InvokeCallback;
import tellebex.common.api_client_lib.request.InvokeClient;

public class Http {

    /**
     * Sends an empty Params; the home index endpoint takes no query fields.
     */
    public static InvokeCallback requestHomeModuleData() {
        Params params = new Params();
        return InvokeClient.with(Get_bee_product_index_data.class).newInvoke(params);
    }

    public static InvokeCallback requestProductNewList(String headTime, String tailTime) {
        Params params = new Params();
        params.put("headTime", headTime);
        params.put("tailTime", tailTime);
        return InvokeClient.with(Get_bee_product_product_today_new_list.class).newInvoke(params);
    }

    public static InvokeCallback requestFlashSaleProductList(int pageNo, int hourType) {
        Params params = new Params();
        params.put("pageNo", pageNo);
        params.put("hourType", hourType);
        return InvokeClient.with(Get_bee_product_product_getFastBuy.class).newInvoke(params);
    }

    public static InvokeCallback requestHotSaleProductList(int pageNo, String categoryId, int saleType, HashMap<String, Object> formMap) {
        // The form entries become the starting params, and pageNo, categoryId and saleType are put
        // after them.
        Params params = new Params(formMap);
        params.put("pageNo", pageNo);
        params.put("categoryId", categoryId);
        params.put("saleType", saleType);

        return InvokeClient.with(Get_bee_product_product_sales_list.class).newInvoke(params);
    }

    public static InvokeCallback requestCategoryList(int source) {
        Params params = new Params();
        params.put("source", source);
        return InvokeClient.with(Get_bee_product_category_getCategorys.class).newInvoke(params);
    }

    public static InvokeCallback requestNineNineList(int pageNo, int nineType) {
        Params params = new Params();
        params.put("pageNo", pageNo);
        params.put("nineType", nineType);
        return InvokeClient.with(Get_bee_product_product_nine_search_list.class).newInvoke(params);
    }

    public static InvokeCallback requestTiktokList(int pageNo, String categoryId) {
        Params params = new Params();
        params.put("pageNo", pageNo);
        params.put("categoryId", categoryId);
        return InvokeClient.with(Get_bee_product_product_getTrill.class).newInvoke(params);
    }

    public static InvokeCallback requestHighList(int pageNo, String categoryId) {
        Params params = new Params();
        params.put("pageNo", pageNo);
        params.put("categoryId", categoryId);
        return InvokeClient.with(Get_bee_product_product_high_list.class).newInvoke(params);
    }

    public static InvokeCallback requestFreeShippingList(int pageNo, String categoryId, HashMap<String, Object> formMap) {
        // The same ordering as the hot-sale list: form entries first, then pageNo and categoryId.
        Params params = new Params(formMap);
        params.put("pageNo", pageNo);
        params.put("categoryId", categoryId);
        return InvokeClient.with(Get_bee_product_product_free_shipping.class).newInvoke(params);
    }

    // 普通搜索
    public static InvokeCallback requestSearchProductList(int pageNo, int source, String categoryId, HashMap<String,Object> formMap) {
        // Passing activityType 0 means the search request carries no activityType field at all,
        // because requestAllProductList skips zero values.
        return requestAllProductList(pageNo, source, 0, categoryId, formMap);
    }

    // 所有的搜索结果列表都走这里，
    public static InvokeCallback requestAllProductList(int pageNo, int source, int activityType, String categoryId, HashMap<String, Object> formMap) {
        Params params = new Params();
        params.put("pageNo", pageNo);

        // A zero source or activityType is left out rather than sent as 0. For example, source 0,
        // activityType 3 and categoryId "0" send pageNo, activityType=3 and platform=1, plus the
        // form entries.
        if (source != 0)
            params.put("source", source);
        if (activityType != 0)
            params.put("activityType", activityType);
        // A null or empty categoryId, or the string "0", counts as no category and is not sent.
        if (!TextUtils.isEmpty(categoryId) && !"0".equals(categoryId))
            params.put("categoryId", categoryId);

        // Every search request is tagged with platform 1, whatever the caller passes.
        params.put("platform", 1);
        // The form map is merged last, after all the fixed fields above, unlike the two list
        // methods that start from it.
        params.mergeFormMap(formMap);

        return InvokeClient.with(Get_bee_product_product_search_list.class).newInvoke(params);
    }

    public static InvokeCallback requestBrandList(int pageNo, String id) {
        Params params = new Params();
        params.put("pageNo", pageNo);
        params.put("id", id);
        // Only the brand list fixes a page size; the other paged requests send pageNo alone.
        params.put("pageSize", 20);

        return InvokeClient.with(Get_bee_product_brand_search_list.class).newInvoke(params);
    }

    public static InvokeCallback getBanners(int type) {
        Params params = new Params();
        params.put("type", type);

        return InvokeClient.with(Get_bee_product_config_banner.class).newInvoke(params);
    }

    public static InvokeCallback getWiseArticles(int talentcat) {
        Params params = new Params();
        params.put("talentcat", talentcat);

        return InvokeClient.with(Get_bee_product_talent_list.class).newInvoke(params);
    }

    public static InvokeCallback saveFlashSale(long startTime, String productId, boolean deleted) {
        Params params = new Params();
        params.put("productId", productId);
        params.put("startTime", startTime);
        // The server receives the flag as the integer 1 or 0, not as a boolean.
        params.put("deleted", deleted ? 1 : 0);
        return InvokeClient.with(Post_bee_push_flashsale_saveFlashSale.class).newInvoke(params);
    }

    public static InvokeCallback getFloatWindow() {
        Params params = new Params();
        // Sends the same request as getBanners(31), through the same banner endpoint with type 31.
        params.put("type", 31);

        return InvokeClient.with(Get_bee_product_config_banner.class).newInvoke(params);
    }
}
