/*
 * Callback that receives a list of chosen address items, any of which may be null.
 */
package com.alterix.module_self_support.module.city_choose.callback

import com.alterix.module_self_support.module.city_choose.bean.AddressItem

interface AddressSelectedListener {

    fun onResult(list: List<AddressItem?>)
}
