/*
 * Multi-type list adapter whose only registered cell helper is GoodsCellAdapterHelper; the search
 * result presenter fills it with Types.TYPE_GOOD_CELL entries.
 */
package com.alterix.module_self_support.module.search.adapter

import android.content.Context

import com.alterix.module_self_support.adapter.cell.GoodsCellAdapterHelper

import tellebex.common.simplify.adapter.multi.BaseMultiAdapter
import tellebex.common.simplify.adapter.multi.IMultiData

class SearchGoodsAdapter(context: Context) : BaseMultiAdapter<IMultiData<*>>(context) {
    init {
        registerAdapterHelper(GoodsCellAdapterHelper())
    }
}
