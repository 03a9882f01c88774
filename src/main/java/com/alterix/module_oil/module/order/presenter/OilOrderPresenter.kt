/*
 * Loads oil order data for a view. getOrderInfo fetches discount info and getOrderList fetches one
 * page of orders of a given type, and each forwards the parsed result to the OilOrderViewer from
 * an asynchronous PojoContextResponse callback. No state is kept between calls.
 */
package com.alterix.module_oil.module.order.presenter

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tellebex.common_module.base.BaseViewPresenter
import com.tellebex.common_module.ui.refresh.RefreshResponseApply
import com.tellebex.common_module.ui.refresh.RefreshStatus
import com.tellebex.common_module.ui.status_view.StatusViewHelper
import com.alterix.module_oil.bean.OilDiscountBean
import com.alterix.module_oil.bean.OilOrderBean
import com.alterix.module_oil.http.Http
import tellebex.common.api_client_lib.callback.context.PojoContextResponse

class OilOrderPresenter ( viewer : OilOrderViewer) : BaseViewPresenter<OilOrderViewer>(viewer) {

    override fun willDestroy() {

    }

    fun getOrderInfo() {
        Http.getOilDiscount().execute(object :
            PojoContextResponse<OilDiscountBean?>(activity, false) {
            override fun onResponsePojo(callId: Int, oilDiscountBean: OilDiscountBean?) {
                // The result may be null and is passed on as is; the safe call skips delivery when
                // no viewer is attached.
                viewer?.setDiscountInfo(oilDiscountBean)
            }
        })

    }

    fun getOrderList(page: Int, type:Int, smartRefreshLayout: SmartRefreshLayout?, refreshStatus: RefreshStatus?, statusViewHelper: StatusViewHelper?) {
        val getOilOrder = Http.getOilOrder(type, page)
        // This is attached before execute so that this request's response is applied to the given
        // refresh layout, status and status view.
        getOilOrder.setResponseApply(RefreshResponseApply(smartRefreshLayout,refreshStatus,statusViewHelper))
        getOilOrder.execute(object :
            PojoContextResponse<List<OilOrderBean?>>(activity, false) {
            override fun onResponsePojo(callId: Int, oilOrderBeans: List<OilOrderBean?>?) {
                // refreshStatus is handed back unchanged together with the page.
                viewer?.setOrderList(oilOrderBeans,refreshStatus)
            }
        })

    }

}
