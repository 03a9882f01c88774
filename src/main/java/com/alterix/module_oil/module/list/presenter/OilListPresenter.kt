/*
 * Runs a paged station search through Http.searchStationList and hands the parsed list back to the
 * viewer. The refresh layout and status are wrapped in a RefreshResponseApply and attached before
 * execute, so this request drives the refresh widget's state. The same status is passed on with
 * the result, so the viewer can tell which kind of load the list belongs to.
 */
package com.alterix.module_oil.module.list.presenter

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tellebex.common_module.base.BaseViewPresenter
import com.tellebex.common_module.ui.refresh.RefreshResponseApply
import com.tellebex.common_module.ui.refresh.RefreshStatus
import com.alterix.module_oil.bean.OilListBean
import com.alterix.module_oil.event.LocationSelectEvent
import com.alterix.module_oil.http.Http
import tellebex.common.api_client_lib.callback.context.PojoContextResponse

class OilListPresenter(viewer: OilListViewer?) : BaseViewPresenter<OilListViewer?>(viewer) {
    fun requestOilList(
        page: Int,
        smartRefreshLayout: SmartRefreshLayout?,
        refreshStatus: RefreshStatus,
        loc: LocationSelectEvent,
        oliName: String,
        sort: Int
    ) {
        val callback = Http.searchStationList(page,loc, oliName, sort)
        callback.setResponseApply(
            RefreshResponseApply(smartRefreshLayout, refreshStatus)
        )
        callback.execute(object : PojoContextResponse<List<OilListBean>>(activity,false, "records") {
            override fun onResponsePojo(callId: Int, pojo: List<OilListBean>?) {
                // The list may be null and is forwarded as is; the status is the one captured when
                // the request was made.
                viewer?.updateOilList(refreshStatus,pojo)
            }
        })
    }

    override fun willDestroy() {}
}
