/*
 * Drives the order-creation screen through three independent HTTP calls on Http, each pushing its
 * result to the attached OrderCreateViewer. getUserAddress picks a default or first address,
 * requestFreight turns the server's result into a float, and createOrder packs goods, address,
 * spec, count and freight into Params before handing the returned IDs and pay data to the viewer.
 * The calls share no state here: createOrder takes the address and freight as arguments instead of
 * reading earlier results. Every callback reaches the viewer through a nullable reference, so
 * nothing is delivered while it is null.
 */
package com.alterix.module_self_support.module.order_create.presenter

import com.tellebex.common_module.base.BaseViewPresenter
import com.alterix.module_self_support.http.Http
import com.alterix.module_self_support.module.address.bean.AddressVo
import com.alterix.module_self_support.module.detail.bean.GoodsDetail

import tellebex.common.api_client_lib.callback.ResultResponse
import tellebex.common.api_client_lib.callback.context.PojoContextResponse
import tellebex.common.api_client_lib.callback.context.ResultContextResponse
import tellebex.common.api_client_lib.data.Params
import tellebex.common.api_client_lib.json.JSONResp
import tellebex.common.util_lib.java.MathUtil

class OrderCreatePresenter(viewer: OrderCreateViewer) : BaseViewPresenter<OrderCreateViewer>(viewer) {

    /* 获取地址列表 */
    fun getUserAddress() {
        Http.getAddressList().execute(object : PojoContextResponse<List<AddressVo>>(activity, true, "list") {
            override fun onResponsePojo(callId: Int, list: List<AddressVo>?) {
                // A null or empty list returns early, so the viewer gets no address update at all.
                if (list.isNullOrEmpty()) {
                    return
                }
                // Takes the first entry whose isDefault is the string "1"; with flags "0", "1",
                // "1" the second address is chosen and the loop stops.
                for (addressVo in list) {
                    if (addressVo.isDefault == "1") {
                        viewer?.updateAddress(addressVo)
                        return
                    }
                }
                // With no default entry, the first address in server order is used.
                viewer?.updateAddress(list[0])
            }
        })
    }


    /* 生成订单 */
    fun createOrder(goodsDetail: GoodsDetail,
                    address: AddressVo?,
                    format: String,
                    count: Int,
                    freight: Float) {
        // Nullable sources such as the selected SKU and the address are passed to put as null when
        // absent instead of being skipped.
        val params = Params().apply {
            put("productId", goodsDetail.akcItemId)
            put("liveId", goodsDetail.activityId)
            put("skuId", goodsDetail.selectSku?.skuId)
            put("format", format)
            put("amount", count)
            put("addressId", address?.id)
            put("title", goodsDetail.name)
            put("img", goodsDetail.mainPic)
            put("freight", freight)
        }
        // If jsonResp is null, both values sent to showPayPopWindow become null.
        Http.createOrder(params).execute(object : ResultContextResponse(activity, true) {
            override fun onResponseSuccess(callId: Int, jsonResp: JSONResp?) {
                viewer?.showPayPopWindow(
                    jsonResp?.optString("akcIds"),
                    jsonResp?.optString("pay")
                )
            }

            // Only the error message reaches the viewer; the status code is not forwarded.
            override fun onResponseFailure(callId: Int, statusCode: Int, errorMsg: String?) {
                viewer?.setCreateOrderFail(errorMsg)
            }
        })
    }


    /**
     * 请求运费
     */
    fun requestFreight(goodsDetail: GoodsDetail,
                       address: AddressVo?,
                       count: Int) {
        // The region fields come from the nullable address, so each is null when no address is
        // given.
        Http.getAkcFreight(
            address?.receiverProvince,
            address?.receiverCity,
            address?.receiverDistrict,
            goodsDetail.activityId,
            goodsDetail.akcItemId,
            count
        ).execute(object : ResultResponse() {
            // Only success is overridden here; the result's data text is parsed by
            // MathUtil.parseFloat with 0f as its second argument.
            override fun onResponseSuccess(callId: Int, jsonResp: JSONResp?) {
                viewer?.updateFreight(
                    MathUtil.parseFloat(
                        jsonResp?.result?.data(),
                        0f
                    )
                )
            }
        })
    }

    override fun willDestroy() {

    }
}
