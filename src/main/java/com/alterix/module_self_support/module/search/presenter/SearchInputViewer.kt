/*
 * Callback the search input screen implements to receive the hot search list, which may be null.
 */
package com.alterix.module_self_support.module.search.presenter

import com.alterix.module_self_support.module.search.bean.SearchHotBean

import tellebex.base.framework.mvp.Viewer

interface SearchInputViewer : Viewer {

    fun setSearchHot(searchHotList: List<SearchHotBean>?)
}
