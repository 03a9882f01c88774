/*
 * Static request builders for the product module: search and suggestions, categories and banners,
 * product detail, comments and guesses, collect and browse lists, flash-sale reminders, sharing,
 * purchase links and Taobao authorisation. Every method creates a fresh Params, so calls share no
 * state. Optional parameters are left out rather than sent empty.
 */
package com.tellebex.module_bussiness.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tellebex.common_api.new_api.Get_bee_product_browse_search_list;
import com.tellebex.common_api.new_api.Get_bee_product_category_getCategorys;
import com.tellebex.common_api.new_api.Get_bee_product_collection_search_list;
import com.tellebex.common_api.new_api.Get_bee_product_config_banner;
import com.tellebex.common_api.new_api.Get_bee_product_product_comment;
import com.tellebex.common_api.new_api.Get_bee_product_product_get;
import com.tellebex.common_api.new_api.Get_bee_product_product_guess_like;
import com.tellebex.common_api.new_api.Get_bee_product_product_hot_words;
import com.tellebex.common_api.new_api.Get_bee_product_product_sales_list;
import com.tellebex.common_api.new_api.Get_bee_product_product_search_list;
import com.tellebex.common_api.new_api.Get_bee_product_product_search_lxc;
import com.tellebex.common_api.new_api.Get_bee_product_product_share;
import com.tellebex.common_api.new_api.Get_bee_product_product_tb_search_list;
import com.tellebex.common_api.new_api.Get_bee_security_api_mySetting_grantStatus;
import com.tellebex.common_api.new_api.Get_bee_security_api_share_copywriters_getSignPromotionLinks;
import com.tellebex.common_api.new_api.Post_bee_product_browse_delete;
import com.tellebex.common_api.new_api.Post_bee_product_collection_add;
import com.tellebex.common_api.new_api.Post_bee_product_collection_delete;
import com.tellebex.common_api.new_api.Post_bee_product_product_image_save;
import com.tellebex.common_api.new_api.Post_bee_product_product_share_add;
import com.tellebex.common_api.new_api.Post_bee_push_flashsale_saveFlashSale;
import com.tellebex.common_api.new_api.Post_bee_security_api_mySetting_grant;
import com.tellebex.module_bussiness.bean.ProductImageBean;

import java.util.HashMap;
import java.util.List;

import tellebex.common.api_client_lib.data.Params;
import tellebex.common.api_client_lib.request.InvokeCallback;
import tellebex.common.api_client_lib.request.InvokeClient;

/**
 * Each method builds a Params for one endpoint class and returns the callback from InvokeClient;
 * callers attach handlers to it, and this class only sets parameter names and values.
 */
public class Http {

    // 热搜词
    public static InvokeCallback getHotWords() {
        // Hot words need no parameters, so an empty Params is sent.
        return InvokeClient.with(Get_bee_product_product_hot_words.class).newInvoke(new Params());
    }

    // 联想词
    public static InvokeCallback taobaoSuggest(String keyword) {
        // The keyword is sent as given, even when it is empty.
        Params params = new Params();
        params.put("keyword", keyword);
        return InvokeClient.with(Get_bee_product_product_search_lxc.class).newInvoke(params);
    }

    // 淘宝搜索
    public static InvokeCallback requestTaobaoSearchProductList(int pageNo, String keyword, HashMap<String, Object> formMap,
                                                                boolean searchBrand, boolean hasCoupon, boolean hasVideo) {
        // The shared search fields come first, and searchBrand is sent as 1 only when true.
        // formMap is merged in last, after all the fixed fields.
        Params params = searchParams(pageNo, keyword, hasCoupon, hasVideo);
        if (searchBrand) params.put("searchBrand", 1);
        params.mergeFormMap(formMap);
        return InvokeClient.with(Get_bee_product_product_tb_search_list.class).newInvoke(params);
    }

    // 普通搜索, 也是分类下的商品
    public static InvokeCallback requestSearchProductList(int pageNo, int source, String keyword, String categoryId,
                                                          HashMap<String, Object> formMap, boolean hasCoupon, boolean hasVideo) {
        Params params = searchParams(pageNo, keyword, hasCoupon, hasVideo);
        // A source of 0 sends no source field at all.
        if (source != 0)
            params.put("source", source);
        // "0" is the all-categories id, so it sends no filter.
        if (!TextUtils.isEmpty(categoryId) && !"0".equals(categoryId))
            params.put("categoryId", categoryId);
        params.mergeFormMap(formMap);
        return InvokeClient.with(Get_bee_product_product_search_list.class).newInvoke(params);
    }

    /**
     * Builds the fields every search shares: pageNo always, keyword only when non-empty, and
     * hasCoupon or hasVideo only as 1 when set, never as 0. For example, page 2, keyword "" and
     * hasCoupon true give pageNo=2 and hasCoupon=1.
     */
    private static Params searchParams(int pageNo, String keyword, boolean hasCoupon, boolean hasVideo) {
        Params params = new Params();
        params.put("pageNo", pageNo);
        if (!TextUtils.isEmpty(keyword))
            params.put("keyword", keyword);
        if (hasCoupon) params.put("hasCoupon", 1);
        if (hasVideo) params.put("hasVideo", 1);
        return params;
    }

    public static InvokeCallback requestCategoryList(int source) {
        Params params = new Params();
        // Unlike the search, source is always sent here, including 0.
        params.put("source", source);
        return InvokeClient.with(Get_bee_product_category_getCategorys.class).newInvoke(params);
    }

    public static InvokeCallback getBanners(int type) {
        Params params = new Params();
        // The banner type is always sent and is the only filter.
        params.put("type", type);
        return InvokeClient.with(Get_bee_product_config_banner.class).newInvoke(params);
    }

    // 商品详情; sellerCode is the seller of a platform that needs it with the item id
    public static InvokeCallback getProductDetail(String itemId, int source, String sellerCode) {
        // itemId and source are always sent; sellerCode is sent only when non-empty.
        Params params = new Params();
        params.put("itemId", itemId);
        params.put("source", source);
        if (!TextUtils.isEmpty(sellerCode))
            params.put("sellerCode", sellerCode);
        return InvokeClient.with(Get_bee_product_product_get.class).newInvoke(params);
    }

    public static InvokeCallback getProductComment(String itemId, int pageNo) {
        // Comments are paged by pageNo for one item.
        Params params = new Params();
        params.put("itemId", itemId);
        params.put("pageNo", pageNo);
        return InvokeClient.with(Get_bee_product_product_comment.class).newInvoke(params);
    }

    // 猜你喜欢
    public static InvokeCallback getGuessProductList(String itemId, int pageSize) {
        // Unlike the paged lists, this sends a page size rather than a page number.
        Params params = new Params();
        params.put("itemId", itemId);
        params.put("pageSize", pageSize);
        return InvokeClient.with(Get_bee_product_product_guess_like.class).newInvoke(params);
    }

    // 保存爬取的详情图
    public static InvokeCallback saveProductImage(String itemId, List<ProductImageBean> images) {
        Params params = new Params();
        params.put("itemId", itemId);
        // Gson turns the list into a JSON array such as [{"imageUrl":"…","sort":1}]. images must
        // be non-null, because a null list becomes JsonNull and getAsJsonArray then throws.
        params.put("images", new Gson().toJsonTree(images).getAsJsonArray());
        return InvokeClient.with(Post_bee_product_product_image_save.class).newInvoke(params);
    }

    // 收藏/取消收藏 (the server flips the state)
    public static InvokeCallback productCollectAdd(String productId) {
        Params params = new Params();
        // Only the product id is sent, with no wanted state.
        params.put("productId", productId);
        return InvokeClient.with(Post_bee_product_collection_add.class).newInvoke(params);
    }

    public static InvokeCallback getCollectProductList(int pageNo) {
        Params params = new Params();
        // Collected products are paged by pageNo only.
        params.put("pageNo", pageNo);
        return InvokeClient.with(Get_bee_product_collection_search_list.class).newInvoke(params);
    }

    // ids: record ids joined by ","
    public static InvokeCallback deleteCollectProduct(String ids) {
        Params params = new Params();
        // For example, ids "3,7" deletes two records in one request.
        params.put("ids", ids);
        return InvokeClient.with(Post_bee_product_collection_delete.class).newInvoke(params);
    }

    // 足迹
    public static InvokeCallback browseList(int pageNo) {
        // Browse history uses the same paging and delete shapes as the collect list.
        Params params = new Params();
        params.put("pageNo", pageNo);
        return InvokeClient.with(Get_bee_product_browse_search_list.class).newInvoke(params);
    }

    public static InvokeCallback deleteBrowseProduct(String ids) {
        Params params = new Params();
        // ids follow the same comma-joined form as deleteCollectProduct.
        params.put("ids", ids);
        return InvokeClient.with(Post_bee_product_browse_delete.class).newInvoke(params);
    }

    // 为你推荐: the best sellers
    public static InvokeCallback getProductSalesList(int pageNo) {
        Params params = new Params();
        // Paged by pageNo only, like the collect and browse lists.
        params.put("pageNo", pageNo);
        return InvokeClient.with(Get_bee_product_product_sales_list.class).newInvoke(params);
    }

    // remind is the current state: true cancels the reminder
    public static InvokeCallback saveFlashSale(long startTime, String productId, boolean remind) {
        Params params = new Params();
        params.put("productId", productId);
        params.put("startTime", startTime);
        // For example, remind true sends deleted=1 and removes the reminder, while remind false
        // sends deleted=0 and sets it. productId and startTime are always sent.
        params.put("deleted", remind ? 1 : 0);
        return InvokeClient.with(Post_bee_push_flashsale_saveFlashSale.class).newInvoke(params);
    }

    // 分享商品的数据: prices, pictures, the user's promotion links and invite code
    public static InvokeCallback getShareProduct(String itemId, int source) {
        // Share data uses the same itemId and source pair as the detail request but never sends a
        // seller code.
        Params params = new Params();
        params.put("itemId", itemId);
        params.put("source", source);
        return InvokeClient.with(Get_bee_product_product_share.class).newInvoke(params);
    }

    public static InvokeCallback addProductShare(String itemId, int source) {
        // Reports a share of the item with the same itemId and source pair.
        Params params = new Params();
        params.put("itemId", itemId);
        params.put("source", source);
        return InvokeClient.with(Post_bee_product_product_share_add.class).newInvoke(params);
    }

    // 购买跳转链接: shortUrl, longUrl, taoPassword
    public static InvokeCallback requestJumpUrl(String itemId, int source, String couponLink) {
        Params params = new Params();
        // This endpoint names the item goodsId and the platform platfType, unlike the itemId and
        // source used elsewhere. couponLink is sent only when non-empty.
        params.put("goodsId", itemId);
        params.put("platfType", source);
        if (!TextUtils.isEmpty(couponLink))
            params.put("couponLink", couponLink);
        return InvokeClient.with(Get_bee_security_api_share_copywriters_getSignPromotionLinks.class).newInvoke(params);
    }

    // 淘宝授权状态: data "1" = bound
    public static InvokeCallback getTbBindStatus() {
        // Sends no parameters; the bind status comes back in the response.
        return InvokeClient.with(Get_bee_security_api_mySetting_grantStatus.class).newInvoke(new Params());
    }

    /**
     * Takes the three values that TbAuthCall puts in its map under taobao_user_id, access_token
     * and taobao_user_nick, renamed to camel case here. All three are always sent.
     */
    public static InvokeCallback requestTaobaoGrant(String taobaoUserId, String accessToken, String taobaoUserNick) {
        Params params = new Params();
        params.put("taobaoUserId", taobaoUserId);
        params.put("accessToken", accessToken);
        params.put("taobaoUserNick", taobaoUserNick);
        return InvokeClient.with(Post_bee_security_api_mySetting_grant.class).newInvoke(params);
    }
}
