/*
 * Builds request parameters for the address, product, brand and order endpoints and hands them to
 * InvokeClient. Each method picks one endpoint class with InvokeClient.with, fills a fresh Params
 * (or forwards the caller's Params, or passes null), and returns whatever InvokeCallback newInvoke
 * gives back, so handling the result is left to the caller. The object keeps no fields, so no
 * state is shared between calls. queryCity and queryDistrict each take a code, which lets callers
 * go from province to city to district.
 */
package com.alterix.module_self_support.http

import android.text.TextUtils

import com.tellebex.common_api.new_api.Get_bee_order_akc_confirm
import com.tellebex.common_api.new_api.Get_bee_order_akc_freight
import com.tellebex.common_api.new_api.Get_bee_order_akc_order
import com.tellebex.common_api.new_api.Get_bee_order_akc_status
import com.tellebex.common_api.new_api.Get_bee_order_akc_track
import com.tellebex.common_api.new_api.Get_bee_product_akc_activity_get
import com.tellebex.common_api.new_api.Get_bee_product_akc_activity_list
import com.tellebex.common_api.new_api.Get_bee_product_akc_product_get
import com.tellebex.common_api.new_api.Get_bee_product_akc_product_page
import com.tellebex.common_api.new_api.Get_bee_product_index_youxuan_data
import com.tellebex.common_api.new_api.Get_bee_security_apiUser_address_getAddressInfo
import com.tellebex.common_api.new_api.Get_bee_security_apiUser_address_queryArea
import com.tellebex.common_api.new_api.Get_bee_security_apiUser_address_queryCity
import com.tellebex.common_api.new_api.Get_bee_security_apiUser_address_queryProvince
import com.tellebex.common_api.new_api.Get_bee_security_api_user_getMyInfo
import com.tellebex.common_api.new_api.Post_bee_order_akc_confirmOrder
import com.tellebex.common_api.new_api.Post_bee_order_akc_pay
import com.tellebex.common_api.new_api.Post_bee_product_akc_product_share
import com.tellebex.common_api.new_api.Post_bee_security_apiUser_address_addAddressInfo
import com.tellebex.common_api.new_api.Post_bee_security_apiUser_address_delAddressInfo
import com.tellebex.common_api.new_api.Post_bee_security_apiUser_address_updateAddressInfo

import tellebex.common.api_client_lib.data.Params
import tellebex.common.api_client_lib.request.InvokeCallback
import tellebex.common.api_client_lib.request.InvokeClient

/**
 * A singleton with no fields, so its methods can be called in any order and from any caller
 * without setup.
 */
object Http {
    //获取省份
    fun queryProvince(): InvokeCallback<*>{
        // An empty Params is sent here, while getMyInfo, getSearchHot and getCategories pass null
        // instead.
        val param = Params()
        return InvokeClient.with(Get_bee_security_apiUser_address_queryProvince::class.java)
            .newInvoke<Any>(param)
    }

    //获取城市
    fun queryCity(provinceCode: String?): InvokeCallback<*>{
        val param = Params()
        param.put("provinceCode", provinceCode)
        return InvokeClient.with(Get_bee_security_apiUser_address_queryCity::class.java)
            .newInvoke<Any>(param)
    }

    //获取区县
    fun queryDistrict(cityCode: String?): InvokeCallback<*>{
        val param = Params()
        param.put("cityCode", cityCode)
        return InvokeClient.with(Get_bee_security_apiUser_address_queryArea::class.java)
            .newInvoke<Any>(param)
    }

    //创建地址
    fun createAddress(params: Params?): InvokeCallback<*>{
        // The id comes from the caller's form values and decides between adding and updating. If
        // params is null or has no id, id is null, and TextUtils.isEmpty treats that as empty, so
        // the add endpoint is used. For example, an id of "" goes to add, and an id of "42" goes
        // to update.
        val id = params?.getFormValue("id")?.toString()
        if(TextUtils.isEmpty(id)){
            return InvokeClient.with(Post_bee_security_apiUser_address_addAddressInfo::class.java)
                .newInvoke<Any>(params)
        }
        return InvokeClient.with(Post_bee_security_apiUser_address_updateAddressInfo::class.java)
            .newInvoke<Any>(params)
    }

    //搜索
    fun getSearchGoodsResult(searchKey: String?, page: Int, sortType: Int): InvokeCallback<*>{
        val param = Params()
        param.put("pageNo", page)
        param.put("name", searchKey)
        // Sort codes here: 1 sets newest=false, 2 sets newest=true, 3 sets price=false and 4 sets
        // price=true. Any other value, for example 0, adds no sort key, so only pageNo and name
        // are sent. These codes differ from those in getProductList.
        when(sortType){
            1-> param.put("newest", false)
            2-> param.put("newest", true)

            3-> param.put("price", false)
            4-> param.put("price", true)
        }
        // This shares its endpoint with getProductList but filters by name instead of by
        // activityId or categoryId.
        return InvokeClient.with(Get_bee_product_akc_product_page::class.java)
            .newInvoke<Any>(param)
    }

    //获取商品详情
    fun getGoodsDetail(goodsId: String?): InvokeCallback<*>{
        val param = Params()
        param.put("id",goodsId)
        return InvokeClient.with(Get_bee_product_akc_product_get::class.java)
            .newInvoke<Any>(param)
    }

    //获取运费
    fun getAkcFreight(
        province: String?,
        city: String?,
        area: String?,
        liveId: String?,
        productId: String?,
        amount: Int
    ): InvokeCallback<*>{
        // All six values are put every time with no null checks, so the caller must supply
        // whatever the freight endpoint needs.
        val param = Params()
        param.put("province",province)
        param.put("city",city)
        param.put("area",area)
        param.put("liveId",liveId)
        param.put("productId",productId)
        param.put("amount",amount)
        return InvokeClient.with(Get_bee_order_akc_freight::class.java).newInvoke<Any>(param)
    }

    //删除地址
    fun deleteAddress(id: String?): InvokeCallback<*>{
        val param = Params()
        param.put("id",id)
        return InvokeClient.with(Post_bee_security_apiUser_address_delAddressInfo::class.java)
            .newInvoke<Any>(param)
    }

    //获取地址列表
    fun getAddressList(): InvokeCallback<*>{
        val param = Params()
        return InvokeClient.with(Get_bee_security_apiUser_address_getAddressInfo::class.java)
            .newInvoke<Any>(param)
    }

    /**
     * Uses the same endpoint and the same null params as getMyInfo, so the two requests are
     * identical.
     */
    fun getSearchHot(): InvokeCallback<*>{
        return InvokeClient.with(Get_bee_security_api_user_getMyInfo::class.java)
            .newInvoke<Any>(null)
    }

    //创建订单
    fun createOrder(params: Params?): InvokeCallback<*>{
        // The caller's Params is forwarded as is; nothing is added or checked here.
        return InvokeClient.with(Post_bee_order_akc_confirmOrder::class.java)
            .newInvoke<Any>(params)
    }

    //获取订单详情
    fun getOrderDetail(akcId: String?): InvokeCallback<*>{
        val param = Params()
        param.put("akcId", akcId)
        return InvokeClient.with(Get_bee_order_akc_order::class.java)
            .newInvoke<Any>(param)
    }

    //获取物流
    fun getLogistics(akcOrderId: String?): InvokeCallback<*>{
        val param = Params()
        param.put("akcOrderId", akcOrderId)
        return InvokeClient.with(Get_bee_order_akc_track::class.java)
            .newInvoke<Any>(param)
    }

    //获取支付信息
    fun getAkcPayInfo(akcId: String?, platformType: Int): InvokeCallback<*>{
        val param = Params()
        param.put("akcId", akcId)
        // platformType is passed through as an Int without any range check.
        param.put("platformType",platformType)
        return InvokeClient.with(Post_bee_order_akc_pay::class.java)
            .newInvoke<Any>(param)
    }

    //获取品牌列表
    fun getBrandList(page: Int, categoryId: String?): InvokeCallback<*>{
        val param = Params()
        param.put("categoryId",categoryId)
        param.put("pageNo", page)
        return InvokeClient.with(Get_bee_product_akc_activity_list::class.java)
            .newInvoke<Any>(param)
    }

    //轮播图
    fun getBanner(): InvokeCallback<*>{
        val param = Params()
        // Shares its endpoint with getCategories; this one sends an empty Params, while
        // getCategories sends null.
        return InvokeClient.with(Get_bee_product_index_youxuan_data::class.java)
            .newInvoke<Any>(param)
    }

    //获取品牌详情
    fun getBrandDetail(id: String?): InvokeCallback<*>{
        val param = Params()
        param.put("id", id)
        return InvokeClient.with(Get_bee_product_akc_activity_get::class.java)
            .newInvoke<Any>(param)
    }

    //获取支付结果
    fun getAkcPayStatus(akcOrderId: String?): InvokeCallback<*>{
        val param = Params()
        // The value arrives as akcOrderId but is sent under the key akcId, the same key used by
        // getOrderDetail, getAkcPayInfo and confirmOrder.
        param.put("akcId", akcOrderId)
        return InvokeClient.with(Get_bee_order_akc_status::class.java)
            .newInvoke<Any>(param)
    }

    //品牌活动列表
    fun getAkcProductList(activityId: String?, page: Int, sort: Int): InvokeCallback<*>{
        // Passes "" as categoryId, so the categoryId key is still sent, just with an empty value.
        return getProductList(activityId,"",page,sort)
    }


    //分类列表
    fun getCategoryProductList(categoryId: String?, page: Int, sort: Int): InvokeCallback<*>{
        // Mirrors getAkcProductList: activityId is sent as "" and only categoryId carries a
        // filter.
        return getProductList("",categoryId,page,sort)
    }

    //商品列表
    fun getProductList(activityId: String?, categoryId: String?, page: Int, sort: Int): InvokeCallback<*> {
        val param = Params()
        param.put("activityId", activityId)
        param.put("categoryId", categoryId)
        param.put("pageNo", page)
        // Only codes 2 to 7 add a sort key. Code 1, and any value outside that range, leaves the
        // server's default order. For example, sort=5 adds newest=true, and sort=1 sends only
        // activityId, categoryId and pageNo.
        when(sort){
            //1 综合 2:销量低到高 3：销量高到低 4:时间早到晚(最旧) 5:时间晚到早(最新) 6:价格低到高 7:价格高到低
            2-> param.put("sales", false)
            3-> param.put("sales", true)
            4-> param.put("newest", false)
            5-> param.put("newest", true)
            6-> param.put("price", false)
            7-> param.put("price", true)

        }
        return InvokeClient.with(Get_bee_product_akc_product_page::class.java).newInvoke<Any>(param)
    }

    fun getMyInfo(): InvokeCallback<*> {
        return InvokeClient.with(Get_bee_security_api_user_getMyInfo::class.java)
            .newInvoke<Any>(null)
    }

    fun getWXQRcode(page: String?, scene: String?): InvokeCallback<*> {
        val param = Params()
        param.put("page", page)
        // page and scene are put exactly as received, including null.
        param.put("scene",scene)
        return InvokeClient.with(Post_bee_product_akc_product_share::class.java)
            .newInvoke<Any>(param)
    }

    fun getCategories(): InvokeCallback<*> {
        // Null params here, unlike getBanner, which hits the same endpoint with an empty Params.
        return InvokeClient.with(Get_bee_product_index_youxuan_data::class.java).newInvoke<Any>(null)
    }

    fun confirmOrder(akcId: String?): InvokeCallback<*> {
        val param = Params()
        // Only the akcId is sent; no other order data is needed for this request.
        param.put("akcId",akcId)
        return InvokeClient.with(Get_bee_order_akc_confirm::class.java).newInvoke<Any>(param)
    }

}
