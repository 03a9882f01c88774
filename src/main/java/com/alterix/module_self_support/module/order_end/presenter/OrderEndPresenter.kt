/*
 * Fetches one page of recommended goods and hands it back to the attached OrderEndViewer. Each
 * request gets a RefreshResponseApply bound to the caller's refresh layout and refresh status. The
 * response is parsed as a List of GoodsVo. The same status is passed on to updateGuessLikeGoods,
 * so the viewer can decide whether to replace the list or append to it.
 */
package com.alterix.module_self_support.module.order_end.presenter

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tellebex.common_module.base.BaseViewPresenter
import com.tellebex.common_module.ui.refresh.RefreshResponseApply
import com.tellebex.common_module.ui.refresh.RefreshStatus
import com.alterix.module_self_support.bean.GoodsVo
import com.alterix.module_self_support.http.Http
import tellebex.common.api_client_lib.callback.context.PojoContextResponse

class OrderEndPresenter(viewer: OrderEndViewer) : BaseViewPresenter<OrderEndViewer?>(viewer) {
    /**
     * Nothing is held by this presenter that needs releasing.
     */
    override fun willDestroy() {}

    /**
     * 获取猜你喜欢列表
     *
     * @param page
     * @param smartRefreshLayout
     * @param refreshStatus
     */
    fun requestGuessLikeList(
        page: Int,
        smartRefreshLayout: SmartRefreshLayout?,
        refreshStatus: RefreshStatus
    ) {
        // Sort 2 (sales, low to high) for this request; the empty first argument is passed through as is.
        val invokeCallback = Http.getAkcProductList("", page, 2)
        // The layout may be null; it is handed to RefreshResponseApply together with the status
        // that triggered this request.
        invokeCallback.setResponseApply(RefreshResponseApply(smartRefreshLayout, refreshStatus, null))
        invokeCallback.execute(object : PojoContextResponse<List<GoodsVo>?>(activity, false, "records") {
            override fun onResponsePojo(code: Int, pojos: List<GoodsVo>?) {
                // viewer is typed nullable, so a response that arrives when no viewer is attached
                // is dropped.
                if (viewer != null) {
                    viewer!!.updateGuessLikeGoods(pojos, refreshStatus)
                }
            }
        })
    }
}
