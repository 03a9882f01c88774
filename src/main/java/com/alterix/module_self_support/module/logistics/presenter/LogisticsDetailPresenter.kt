/*
 * Runs the two network requests for the logistics screen and passes the results to the viewer. The
 * first fetches logistics for an order; the second fetches one page of recommended goods. Each
 * request is bound through RefreshResponseApply to the refresh layout and a RefreshStatus. A
 * failed logistics request still calls updateLogistics(null), so the view goes on to request
 * recommendations.
 */
package com.alterix.module_self_support.module.logistics.presenter

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tellebex.common_module.base.BaseViewPresenter
import com.tellebex.common_module.ui.refresh.RefreshResponseApply
import com.tellebex.common_module.ui.refresh.RefreshStatus
import com.alterix.module_self_support.bean.GoodsVo
import com.alterix.module_self_support.bean.LogisticsVo
import com.alterix.module_self_support.http.Http

import tellebex.common.api_client_lib.callback.context.PojoContextResponse

class LogisticsDetailPresenter(viewer: LogisticsDetailViewer) : BaseViewPresenter<LogisticsDetailViewer>(viewer) {

    /**
     * No per-presenter resources are held, so nothing is released here.
     */
    override fun willDestroy() {

    }

    /**
     * 获取配送信息
     */
    fun requestLogistic(akcOrderId: String?, smartRefreshLayout: SmartRefreshLayout?) {
        val invoke = Http.getLogistics(akcOrderId)
        invoke.setResponseApply(RefreshResponseApply(smartRefreshLayout, RefreshStatus.REFRESH_DATA))
        invoke.execute(object : PojoContextResponse<LogisticsVo?>(activity, true) {
            override fun onResponsePojo(callId: Int, logisticsVo: LogisticsVo?) {
                // A successful response with a null body does not reach the viewer, so no
                // recommendation request follows it.
                logisticsVo?.apply { viewer?.updateLogistics(this) }
            }

            override fun onResponseFailure(callId: Int, statusCode: Int, errorMsg: String?) {
                super.onResponseFailure(callId, statusCode, errorMsg)
                // Passing null after the base failure handling keeps the view's chain going, so
                // recommendations still load without a header.
                viewer?.updateLogistics(null)
            }
        })
    }

    /**
     * 获取猜你喜欢列表
     */
    fun requestGuessLikeList(page: Int, smartRefreshLayout: SmartRefreshLayout?, refreshStatus: RefreshStatus) {
        val invoke = Http.getAkcProductList("", page, 2)
        invoke.setResponseApply(RefreshResponseApply(smartRefreshLayout, refreshStatus, null))
        invoke.execute(object : PojoContextResponse<List<GoodsVo>?>(activity, false, "records") {
            override fun onResponsePojo(callId: Int, goods: List<GoodsVo>?) {
                // The caller's refreshStatus comes back unchanged, so the viewer knows whether to
                // replace or append these goods.
                viewer?.updateGuessLikeGoods(goods, refreshStatus)
            }
        })
    }

}
