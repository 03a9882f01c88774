/*
 * Loads one page of goods search results, wraps each goods item as a goods cell entry and passes
 * the new list to the viewer along with the refresh status. Before the request runs, it gets a
 * RefreshResponseApply built from the refresh layout, the refresh status and the status view
 * helper. The search key, page and sort type go to Http unchanged. "records" is passed to
 * PojoContextResponse together with the activity.
 */
package com.alterix.module_self_support.module.search.presenter

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tellebex.common_module.base.BaseViewPresenter
import com.tellebex.common_module.ui.refresh.RefreshResponseApply
import com.tellebex.common_module.ui.refresh.RefreshStatus
import com.tellebex.common_module.ui.status_view.StatusViewHelper
import com.alterix.module_self_support.adapter.cell.Types
import com.alterix.module_self_support.bean.GoodsVo
import com.alterix.module_self_support.http.Http

import java.util.ArrayList

import tellebex.common.api_client_lib.callback.context.PojoContextResponse
import tellebex.common.simplify.adapter.multi.BaseMultiData
import tellebex.common.simplify.adapter.multi.IMultiData

class SearchResultPresenter(viewer: SearchResultViewer) :
    BaseViewPresenter<SearchResultViewer>(viewer) {

    fun getSearchResult(
        searchKey: String?,
        page: Int,
        sortType: Int,
        smartRefreshLayout: SmartRefreshLayout?,
        refreshStatus: RefreshStatus,
        statusViewHelper: StatusViewHelper?
    ) {
        val searchGoodsResult = Http.getSearchGoodsResult(searchKey, page, sortType)
        // The apply object is attached before execute, so it is already on the request when the
        // reply is handled.
        searchGoodsResult.setResponseApply(
            RefreshResponseApply(
                smartRefreshLayout,
                refreshStatus,
                statusViewHelper
            )
        )
        searchGoodsResult.execute(object :
            PojoContextResponse<List<GoodsVo?>?>(activity, false, "records") {
            override fun onResponsePojo(index: Int, goodsList: List<GoodsVo?>?) {
                // A null goodsList still reaches the viewer as an empty list, so the viewer always
                // gets a non-null list together with the refresh status.
                val list = ArrayList<IMultiData<*>>()
                //设置分类信息
                if (goodsList != null) {
                    // Null entries are wrapped too, not skipped; three goods in the reply give
                    // three TYPE_GOOD_CELL entries in the same order.
                    for (snapshotVo in goodsList) {
                        list.add(
                            BaseMultiData(
                                Types.TYPE_GOOD_CELL,
                                snapshotVo
                            )
                        )
                    }
                }
                // When viewer is null the page is dropped.
                viewer?.setSearchGoodsResult(list, refreshStatus)
            }
        })
    }

    override fun willDestroy() {
    }
}
