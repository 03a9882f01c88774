/*
 * Callback the search results screen implements to receive one page of goods cells together with
 * the refresh status of the request that produced it.
 */
package com.alterix.module_self_support.module.search.presenter

import com.tellebex.common_module.ui.refresh.RefreshStatus

import java.util.ArrayList

import tellebex.base.framework.mvp.Viewer
import tellebex.common.simplify.adapter.multi.IMultiData

interface SearchResultViewer : Viewer {

    fun setSearchGoodsResult(
        goodsList: ArrayList<IMultiData<*>>,
        refreshStatus: RefreshStatus
    )
}
