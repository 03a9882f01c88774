/*
 * Fetches one oil order by id through Http and delivers the result, which may be null, to the
 * OrderDetailViewer; willDestroy has nothing to release.
 */
package com.alterix.module_oil.module.order.presenter

import com.tellebex.common_module.base.BaseViewPresenter
import com.alterix.module_oil.bean.OilOrderBean
import com.alterix.module_oil.http.Http
import tellebex.common.api_client_lib.callback.context.PojoContextResponse

class OrderDetailPresenter(viewer: OrderDetailViewer) :
    BaseViewPresenter<OrderDetailViewer>(viewer) {
    fun getOrderDetail(orderId: String?){
        // orderId is forwarded as is, even when it is null.
        Http.getOilDetail(orderId).execute(object :PojoContextResponse<OilOrderBean?>(activity,true){
            override fun onResponsePojo(callId: Int, oilOrderBean: OilOrderBean?) {
                viewer?.setOrderDetail(oilOrderBean)
            }
        })
    }


    override fun willDestroy() {
    }
}
