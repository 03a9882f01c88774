/*
 * Loads an order's details and a page of recommended goods, and passes each result to the viewer.
 * The detail request may start a second request for logistics. This happens when the order has a
 * non-empty id and its status is 2 or 8. In that case the viewer gets the same order object twice:
 * first without the trace message, then with it. A failed detail request sends null to the viewer.
 */
package com.alterix.module_self_support.module.order_detail.presenter

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tellebex.common_module.base.BaseViewPresenter
import com.tellebex.common_module.ui.refresh.RefreshResponseApply
import com.tellebex.common_module.ui.refresh.RefreshStatus
import com.alterix.module_self_support.bean.AkcOrderVo
import com.alterix.module_self_support.bean.GoodsVo
import com.alterix.module_self_support.bean.LogisticsVo
import com.alterix.module_self_support.http.Http
import tellebex.common.api_client_lib.callback.PojoResponse
import tellebex.common.api_client_lib.callback.context.PojoContextResponse

class OrderDetailPresenter(viewer: OrderDetailViewer) :
    BaseViewPresenter<OrderDetailViewer>(viewer) {

    fun requestOrderDetail(akcOrderId: String?, smartRefreshLayout: SmartRefreshLayout?) {
        Http.getOrderDetail(akcOrderId).apply {
            setResponseApply(RefreshResponseApply(smartRefreshLayout, RefreshStatus.REFRESH_DATA))
        }.execute(object : PojoContextResponse<AkcOrderVo>(activity, true) {
            override fun onResponsePojo(callId: Int, pojo: AkcOrderVo?) {
                // The viewer is updated before the logistics lookup, so details appear even if
                // logistics never returns.
                viewer?.updateOrderDetail(pojo)
                if (pojo != null && pojo.akcOrderId?.isNotEmpty() == true && (pojo.orderStatus == 2 || pojo.orderStatus == 8)) {
                    Http.getLogistics(pojo.akcOrderId).execute(object : PojoResponse<LogisticsVo>() {
                        override fun onResponsePojo(callId: Int, logisticsVo: LogisticsVo?) {
                            if (logisticsVo != null) {
                                if (logisticsVo.traceItemList?.isNotEmpty() == true) {
                                    // Only the first trace entry's content is copied onto the
                                    // order. A missing or empty trace list leaves the field
                                    // unchanged.
                                    pojo.firstLogisticsMsg = logisticsVo.traceItemList?.get(0)?.content
                                }
                            }
                            // This runs even when logisticsVo is null, so the order is pushed to
                            // the viewer again unchanged.
                            viewer?.updateOrderDetail(pojo)
                        }
                    }.apply {
                        noToast()
                    })
                }
            }

            override fun onResponseFailure(callId: Int, statusCode: Int, errMsg: String?) {
                super.onResponseFailure(callId, statusCode, errMsg)
                // Null tells the viewer that the detail load failed, after the base class has
                // handled the failure.
                viewer?.updateOrderDetail(null)
            }
        })
    }

    fun requestGuessLikeList(
        page: Int,
        smartRefreshLayout: SmartRefreshLayout?,
        refreshStatus: RefreshStatus
    ) {
        Http.getAkcProductList("", page, 2).apply {
            setResponseApply(RefreshResponseApply(smartRefreshLayout, refreshStatus, null))
        }.execute(object : PojoContextResponse<List<GoodsVo>>(activity, false, "records"){
            override fun onResponsePojo(callId: Int, pojo: List<GoodsVo>?) {
                // refreshStatus is passed back as received, so the viewer can tell a replacing
                // first page from an appended one.
                viewer?.updateGuessLikeGoods(pojo, refreshStatus)
            }
        })
    }

    override fun willDestroy() {

    }

}
