/*
 * Fetches the category list for the index screen and passes it to SelfSupportIndexViewer. The
 * reply's data array is scanned for the first entry tagged "category", and its "data" string is
 * parsed into a mutable list of CategoryVo. The list is then adjusted so its first item has id "0"
 * before it is delivered.
 */
package com.alterix.module_self_support.presenter

import com.google.gson.reflect.TypeToken
import com.tellebex.common_module.base.BaseViewPresenter
import com.alterix.module_self_support.bean.CategoryVo
import com.alterix.module_self_support.http.Http
import tellebex.common.api_client_lib.callback.context.ResultContextResponse
import tellebex.common.api_client_lib.json.JSONResp
import tellebex.common.api_client_lib.utils.GsonUtils

class SelfSupportIndexPresenter(viewer: SelfSupportIndexViewer) :
    BaseViewPresenter<SelfSupportIndexViewer>(viewer) {
    override fun willDestroy() {

    }


    fun requestCategories() {
        Http.getCategories().execute(object : ResultContextResponse(activity, false) {
            override fun onResponseSuccess(code: Int, resp: JSONResp) {
                resp.dataJsonArrayHelper.run {
                    for (i in 0 until length()) {
                        getJsonObjectHelper(i)?.run {
                            if (optString("identifier") == "category") {
                                // A null parse result becomes an empty ArrayList, so the list
                                // below is never null and can be added to.
                                val categories:MutableList<CategoryVo> = GsonUtils.fromJson(
                                    optString("data"),
                                    object :
                                        TypeToken<MutableList<CategoryVo>>() {}) ?: ArrayList<CategoryVo>()

                                // make sure the "all" entry (id "0") comes first
                                if (categories.isEmpty()) {
                                    categories.add(CategoryVo("0", "全部"))
                                } else {
                                    // Example: ids ["5","7"] become ["0","5","7"], while ["0","5"]
                                    // stays as it is. Only the first position is checked, so a "0"
                                    // entry further down is left where it is.
                                    if (categories[0].categoryId !="0"){
                                        categories.add(0, CategoryVo("0", "全部"))
                                    }
                                }

                                viewer?.updateCategories(categories)
                                // Returning here ends the callback, so later "category" entries
                                // are ignored. If no entry has that tag, updateCategories is never
                                // called.
                                return@onResponseSuccess
                            }
                        }
                    }
                }
            }
        })
    }
}
