/*
 * Requests the hot search list for the search input screen and passes the parsed list to the
 * viewer.
 */
package com.alterix.module_self_support.module.search.presenter

import com.tellebex.common_module.base.BaseViewPresenter
import com.alterix.module_self_support.http.Http
import com.alterix.module_self_support.module.search.bean.SearchHotBean

import tellebex.common.api_client_lib.callback.context.PojoContextResponse

class SearchInputPresenter(viewer: SearchInputViewer) :
    BaseViewPresenter<SearchInputViewer>(viewer) {

    fun getHotSearch() {
        Http.getSearchHot()
            .execute(object : PojoContextResponse<List<SearchHotBean>>(getActivity(), true) {
                override fun onResponsePojo(index: Int, searchHotList: List<SearchHotBean>?) {
                    // When viewer is null the result is dropped, and a null list is forwarded
                    // unchanged, so setSearchHot must accept null.
                    viewer?.setSearchHot(searchHotList)
                }
            })
    }

    /**
     * Holds no state of its own, so there is nothing to release.
     */
    override fun willDestroy() {
    }
}
