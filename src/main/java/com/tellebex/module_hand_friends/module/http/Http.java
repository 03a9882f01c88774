/*
 * Builds the network calls for this module. Each method packs its arguments into Params under the
 * server's key names and returns an InvokeCallback for the matching API class. Executing the call
 * and handling the response are left to the caller.
 */
package com.tellebex.module_hand_friends.module.http;

import com.tellebex.common_api.new_api.Get_bee_admin_admin_material_list;
import com.tellebex.common_api.new_api.Get_bee_product_product_share;
import com.tellebex.common_api.new_api.Get_bee_product_product_subject_hot;
import com.tellebex.common_api.new_api.Get_bee_security_api_share_copywriters_getSignPromotionLinks;
import com.tellebex.common_api.new_api.Post_bee_admin_admin_material_updateShareNum;

import tellebex.common.api_client_lib.data.Params;
import tellebex.common.api_client_lib.request.InvokeCallback;
import tellebex.common.api_client_lib.request.InvokeClient;

public class Http {

    public static InvokeCallback requestGoodProductList(int pageNo) {
        Params params = new Params();
        params.put("pageNo", pageNo);
        return InvokeClient.with(Get_bee_product_product_subject_hot.class).newInvoke(params);
    }

    public static InvokeCallback requestMaterialList(int pageNo, int type) {
        Params params = new Params();
        params.put("pageNo", pageNo);
        params.put("type", type);
        return InvokeClient.with(Get_bee_admin_admin_material_list.class).newInvoke(params);
    }

    public static InvokeCallback requestJumpUrl(String itemId, int source) {
        Params params = new Params();
        // The argument names differ from the request keys: itemId is sent as goodsId, and source
        // is sent as platfType.
        params.put("goodsId", itemId);
        params.put("platfType", source);
        return InvokeClient.with(Get_bee_security_api_share_copywriters_getSignPromotionLinks.class).newInvoke(params);
    }

    /**
     * Sends only the material id, and nothing is sent until the caller executes the returned
     * callback.
     */
    public static InvokeCallback addMaterialShare(String id) {
        Params params = new Params();
        params.put("id", id);
        return InvokeClient.with(Post_bee_admin_admin_material_updateShareNum.class).newInvoke(params);
    }

    /**
     * Takes the same itemId and source pair as requestJumpUrl, but sends them under the keys
     * itemId and source for the product-share API.
     */
    public static InvokeCallback getShareProduct(String itemId, int source) {
        Params params = new Params();
        //itemId: 商品id
        //source:    //来源0-拼多多、1-淘宝、2-京东、6-唯品会
        params.put("itemId", itemId);
        params.put("source", source);
        return InvokeClient.with(Get_bee_product_product_share.class).newInvoke(params);
    }
}
