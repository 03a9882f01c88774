/*
 * Fetches one product's detail by id and passes the parsed GoodsDetail, which may be null, to the
 * GoodsDetailViewer. willDestroy has nothing to release.
 */
package com.alterix.module_self_support.module.detail.presenter

import com.tellebex.common_module.base.BaseViewPresenter
import com.alterix.module_self_support.http.Http
import com.alterix.module_self_support.module.detail.bean.GoodsDetail
import tellebex.common.api_client_lib.callback.context.PojoContextResponse

class GoodsDetailPresenter(viewer: GoodsDetailViewer) : BaseViewPresenter<GoodsDetailViewer>(viewer) {

    fun getProductDetail(goodsId: String?) {
        // The goodsId is sent as given, null included. The second constructor flag is false here,
        // unlike in the brand info request.
        Http.getGoodsDetail(goodsId).execute(object : PojoContextResponse<GoodsDetail?>(activity, false) {
            override fun onResponsePojo(code: Int, goodsDetail: GoodsDetail?) {
                viewer?.setGoodsdDtail(goodsDetail)
            }
        })
    }

    override fun willDestroy() {}
}
