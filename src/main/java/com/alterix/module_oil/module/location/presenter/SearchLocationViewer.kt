/*
 * Callback contract that receives the filtered POI list (null for an empty keyword) together with
 * that keyword.
 */
package com.alterix.module_oil.module.location.presenter

import com.alterix.module_oil.bean.PoiBean

import tellebex.base.framework.mvp.Viewer

interface SearchLocationViewer : Viewer {
    fun onPoiList(list: MutableList<PoiBean>?, keyword: String?)
}
