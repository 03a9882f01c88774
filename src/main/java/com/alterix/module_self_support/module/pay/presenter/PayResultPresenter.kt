/*
 * Loads a page of recommended goods for the payment result screen and hands it to the viewer. The
 * request carries a refresh helper bound to the caller's layout and status, and the reply's
 * "records" field is parsed into GoodsVo items.
 */
package com.alterix.module_self_support.module.pay.presenter

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tellebex.common_module.base.BaseViewPresenter
import com.tellebex.common_module.ui.refresh.RefreshResponseApply
import com.tellebex.common_module.ui.refresh.RefreshStatus
import com.alterix.module_self_support.bean.GoodsVo
import com.alterix.module_self_support.http.Http
import tellebex.common.api_client_lib.callback.context.PojoContextResponse

class PayResultPresenter(viewer: PayResultViewer) : BaseViewPresenter<PayResultViewer>(viewer) {

    override fun willDestroy() {

    }

    fun requestGuessLikeList(page: Int, smartRefreshLayout: SmartRefreshLayout?, refreshStatus: RefreshStatus) {
        val callback = Http.getAkcProductList("", page, 2).apply {
            // The same refreshStatus goes to the refresh helper and, through the callback, to the
            // viewer.
            setResponseApply(RefreshResponseApply(smartRefreshLayout, refreshStatus, null))
        }

        callback.execute(object : PojoContextResponse<List<GoodsVo>?>(activity, false, "records") {

            override fun onResponsePojo(code: Int, pojos: List<GoodsVo>?) {
                // Both a null viewer and a null list are tolerated: the first drops the result,
                // the second is passed on as is.
                viewer?.updateGuessLikeGoods(pojos, refreshStatus)
            }
        })
    }

}
