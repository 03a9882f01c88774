/*
 * Requests one page of goods for a category id and sort value, and passes the parsed GoodsVo list
 * to the SelfSupportCategoryViewer together with the refresh status the caller supplied.
 */
package com.alterix.module_self_support.presenter

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tellebex.common_module.base.BaseViewPresenter
import com.tellebex.common_module.ui.refresh.RefreshResponseApply
import com.tellebex.common_module.ui.refresh.RefreshStatus
import com.tellebex.common_module.ui.status_view.StatusViewHelper
import com.alterix.module_self_support.bean.GoodsVo
import com.alterix.module_self_support.http.Http
import tellebex.common.api_client_lib.callback.context.PojoContextResponse

class SelfSupportCategoryPresenter(viewer: SelfSupportCategoryViewer): BaseViewPresenter<SelfSupportCategoryViewer>(viewer) {
    override fun willDestroy() {

    }

    fun requestGoodsList(categoryId:String?, page: Int, sort: Int, smartRefreshLayout: SmartRefreshLayout?, statusViewHelper: StatusViewHelper?, refreshStatus: RefreshStatus) {
        Http.getCategoryProductList(categoryId, page, sort).run {
            setResponseApply(RefreshResponseApply(smartRefreshLayout, refreshStatus, statusViewHelper))
            // This callback differs from the brand request's only by the extra "records" argument.
            // The parsed list may be null and is passed on as it is.
            execute(object : PojoContextResponse<List<GoodsVo>>(activity, false, "records"){
                override fun onResponsePojo(code: Int, data: List<GoodsVo>?) {
                    viewer?.updateGoodsList(data, refreshStatus)
                }
            })
        }
    }
}
