/*
 * Loads one page of brands and the banner list for a brand screen, and passes each result to the
 * SelfSupportBrandViewer. The brand request first gets a RefreshResponseApply built from the
 * refresh layout, status view helper and refresh status, then parses the reply into a list of
 * BrandGoodsVo. The banner request scans the reply's data array for the entry tagged "banner".
 * Both callbacks go through the nullable viewer, so nothing is delivered when it is null.
 */
package com.alterix.module_self_support.presenter

import com.google.gson.reflect.TypeToken
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tellebex.common_module.base.BaseViewPresenter
import com.tellebex.common_module.ui.refresh.RefreshResponseApply
import com.tellebex.common_module.ui.refresh.RefreshStatus
import com.tellebex.common_module.ui.status_view.StatusViewHelper
import com.alterix.common_res.utils.bean.BannerVo
import com.alterix.module_self_support.bean.BrandGoodsVo
import com.alterix.module_self_support.http.Http
import tellebex.common.api_client_lib.callback.context.PojoContextResponse
import tellebex.common.api_client_lib.callback.context.ResultContextResponse
import tellebex.common.api_client_lib.json.JSONResp
import tellebex.common.api_client_lib.utils.GsonUtils

class SelfSupportBrandPresenter(viewer: SelfSupportBrandViewer) :
    BaseViewPresenter<SelfSupportBrandViewer>(viewer) {

    override fun willDestroy() {
    }

    fun requestBrandList(
        page: Int,
        smartRefreshLayout: SmartRefreshLayout?,
        statusViewHelper: StatusViewHelper?,
        refreshStatus: RefreshStatus
    ) {
        // The second argument is always the fixed string "0". setResponseApply runs before execute
        // so that the refresh wrapper is attached before the request is sent.
        Http.getBrandList(page, "0").run {
            setResponseApply(RefreshResponseApply(smartRefreshLayout, refreshStatus, statusViewHelper))
            execute(object : PojoContextResponse<List<BrandGoodsVo>>(activity, false) {
                override fun onResponsePojo(code: Int, pojo: List<BrandGoodsVo>?) {
                    // The list may be null, and refreshStatus is handed back unchanged with it.
                    viewer?.updateBrandList(pojo, refreshStatus)
                }
            })
        }
    }

    fun requestBanner() {
        Http.getBanner().execute(object : ResultContextResponse(activity, false) {
            override fun onResponseSuccess(code: Int, resp: JSONResp) {
                resp.dataJsonArrayHelper.run {
                    for (i in 0 until length()) {
                        getJsonObjectHelper(i)?.apply {
                            // Only the first element whose identifier is "banner" is used, and its
                            // "data" string is parsed as a list of BannerVo. If no element
                            // matches, updateBanner is never called.
                            if (optString("identifier") == "banner") {
                                viewer?.updateBanner(GsonUtils.fromJson(
                                    optString("data"),
                                    object : TypeToken<List<BannerVo>>() {})
                                )
                                // Returning here ends the whole callback, so any later "banner"
                                // entries are skipped.
                                return@onResponseSuccess
                            }
                        }
                    }
                }
            }
        })
    }
}
