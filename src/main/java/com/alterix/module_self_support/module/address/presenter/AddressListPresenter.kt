/*
 * Fetches the address list and hands it to the attached viewer. A RefreshResponseApply is attached
 * to the request before it runs, so the request is tied to the refresh layout and the optional
 * status view.
 */
package com.alterix.module_self_support.module.address.presenter

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tellebex.common_module.base.BaseViewPresenter
import com.tellebex.common_module.ui.refresh.RefreshResponseApply
import com.tellebex.common_module.ui.refresh.RefreshStatus
import com.tellebex.common_module.ui.status_view.StatusViewHelper
import com.alterix.module_self_support.http.Http
import com.alterix.module_self_support.module.address.bean.AddressVo
import tellebex.common.api_client_lib.callback.PojoResponse

class AddressListPresenter(viewer: AddressListViewer?) : BaseViewPresenter<AddressListViewer>(viewer) {

    fun requestAddressList(smartRefreshLayout: SmartRefreshLayout, statusViewHelper: StatusViewHelper?) {
        val addressList = Http.getAddressList()
        // This must be set before execute, or the refresh layout and status view are not linked to
        // this request; REFRESH_DATA is the mode passed in.
        addressList.setResponseApply(
            RefreshResponseApply(
                smartRefreshLayout,
                RefreshStatus.REFRESH_DATA,
                statusViewHelper
            )
        )
        // The response is parsed into a list of AddressVo using the "list" argument, and the
        // result goes to the viewer even when it is null.
        addressList.execute(object : PojoResponse<List<AddressVo?>?>("list") {
            override fun onResponsePojo(code: Int, list: List<AddressVo?>?) {
                viewer?.updateAddressList(list)
            }
        })
    }

    override fun willDestroy() {
    }
}
