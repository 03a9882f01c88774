/*
 * Callback interface that hands a filled PageData back to whoever implements it.
 */
package com.alterix.module_self_support.module.city_choose.callback

import com.alterix.module_self_support.module.city_choose.bean.PageData

interface DataCallBack {
    fun onBack(pageData: PageData)
}
