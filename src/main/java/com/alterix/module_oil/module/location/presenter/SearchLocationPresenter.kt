/*
 * Runs a location-based keyword search for points of interest and passes the filtered list back to
 * SearchLocationViewer, together with the keyword that produced it. The response is read through a
 * custom Result built from the status, info and tips fields, and only status 1 counts as success.
 */
package com.alterix.module_oil.module.location.presenter

import android.text.TextUtils

import com.tellebex.common_module.base.BaseViewPresenter
import com.alterix.amap_location.ILocation
import com.alterix.module_oil.bean.PoiBean
import com.alterix.module_oil.http.Http

import org.json.JSONObject

import thirdparty.http.lib.data.Result

import tellebex.common.api_client_lib.callback.context.PojoContextResponse

class SearchLocationPresenter(viewer: SearchLocationViewer) : BaseViewPresenter<SearchLocationViewer>(viewer) {
    /**
     * 根据定位搜索关键字
     */
    fun searchPoi(location: ILocation, keyword: String?) {
        // An empty or null keyword skips the request and sends a null list, so the view can clear
        // its results.
        if (TextUtils.isEmpty(keyword)) {
            viewer?.onPoiList(null, keyword)
            return
        }
        Http.searchPoi(location, keyword).execute(object :
            PojoContextResponse<List<PoiBean>>(activity, false) {
            override fun onResponsePojo(callId: Int, poiList: List<PoiBean>?) {
                // Entries whose isEmpty is true are dropped, and a null response gives an empty
                // list rather than null.
                val list = mutableListOf<PoiBean>().apply {
                    poiList?.forEach {
                        if (!it.isEmpty())
                            add(it)
                    }
                }
                viewer?.onPoiList(list, keyword)
            }

            override fun jsonToResult(callId: Int, json: JSONObject?): Result {
                return object : Result {
                    override fun data(): String? {
                        // Every literal [] in the tips text becomes "", so an empty array, whether
                        // it is the whole value or a field in an entry, reaches parsing as an
                        // empty string.
                        return json?.optString("tips")?.replace("[]", "\"\"")
                    }

                    override fun code(): Int {
                        // A null json, or a missing or non-numeric status, yields 0 and so counts
                        // as failure.
                        return json?.optInt("status", 0) ?: 0
                    }

                    override fun msg(): String? {
                        return json?.optString("info")
                    }

                    override fun isSuccess(): Boolean {
                        return code() == 1
                    }
                }
            }
        })
    }

    override fun willDestroy() {
    }

}
