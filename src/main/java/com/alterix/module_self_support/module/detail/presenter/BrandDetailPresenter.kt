/*
 * Loads a brand's detail and its product pages for a BrandDetailViewer, sending each request
 * through Http and handing the parsed results back to the viewer. requestBrandInfo gives the brand
 * to the viewer first and then calls tryGetShareProducts. That call fetches one page of products
 * only when the brand came back null or with no products. requestGoods is the paging path: it ties
 * the request to the caller's refresh layout and status view, then wraps each product as a
 * good-cell row for the viewer.
 */
package com.alterix.module_self_support.module.detail.presenter

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tellebex.common_module.base.BaseViewPresenter
import com.tellebex.common_module.ui.refresh.RefreshResponseApply
import com.tellebex.common_module.ui.refresh.RefreshStatus
import com.tellebex.common_module.ui.status_view.StatusViewHelper
import com.alterix.module_self_support.adapter.cell.Types
import com.alterix.module_self_support.bean.BrandGoodsVo
import com.alterix.module_self_support.bean.GoodsVo
import com.alterix.module_self_support.http.Http
import tellebex.common.api_client_lib.callback.PojoResponse
import tellebex.common.api_client_lib.callback.context.PojoContextResponse
import tellebex.common.api_client_lib.request.InvokeCallback
import tellebex.common.simplify.adapter.multi.BaseMultiData

class BrandDetailPresenter(viewer: BrandDetailViewer) : BaseViewPresenter<BrandDetailViewer>(viewer) {
    fun requestBrandInfo(id: String?, akcId: String?) {
        Http.getBrandDetail(id).execute(object : PojoContextResponse<BrandGoodsVo?>(activity, true) {
            override fun onResponsePojo(code: Int, brand: BrandGoodsVo?) {
                viewer?.updateBrandInfo(brand)
                // This runs after the viewer already has the brand, so any product list fetched
                // here is set on that brand object afterwards.
                tryGetShareProducts(brand, akcId)
            }
        })
    }

    /**
     * 品牌没有商品时，请求第一页商品填充
     */
    fun tryGetShareProducts(brand: BrandGoodsVo?, akcId: String?) {
        // A brand that already carries products needs no fill request.
        if (brand != null && !brand.products.isNullOrEmpty()) {
            return
        }
        // Arguments are page 1 and sort value 1, in the same order requestGoods passes page and
        // sort.
        Http.getAkcProductList(akcId, 1, 1).execute(object : PojoResponse<List<GoodsVo>?>("records") {
            override fun onResponsePojo(code: Int, goodsList: List<GoodsVo>?) {
                if (brand != null) {
                    // This changes the brand in place and makes no further viewer call.
                    brand.products = goodsList
                }
            }
        })
    }

    fun requestGoods(
        activityId: String?,
        page: Int, sort: Int,
        smartRefreshLayout: SmartRefreshLayout?, refreshStatus: RefreshStatus,
        statusViewHelper: StatusViewHelper?
    ) {
        val invokeCallback = Http.getAkcProductList(activityId, page, sort)
        // The refresh layout, refresh status and status helper all go to the response handling,
        // and the same refreshStatus is later passed to the viewer unchanged with the rows.
        invokeCallback.setResponseApply(RefreshResponseApply(smartRefreshLayout, refreshStatus, statusViewHelper))
        invokeCallback.execute(object : PojoContextResponse<List<GoodsVo?>?>(activity, false, "records") {
            override fun onResponsePojo(code: Int, goodsList: List<GoodsVo?>?) {
                val multiDataList: MutableList<BaseMultiData<*>> = ArrayList()
                // Null items are kept, so each entry, null or not, becomes one TYPE_GOOD_CELL row.
                // A null list gives an empty row list.
                goodsList?.forEach { multiDataList.add(BaseMultiData(Types.TYPE_GOOD_CELL, it)) }
                viewer?.updateGoods(multiDataList, refreshStatus)
            }
        })
    }

    override fun willDestroy() {}
}
