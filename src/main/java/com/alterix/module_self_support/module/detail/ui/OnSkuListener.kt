package com.alterix.module_self_support.module.detail.ui

import com.alterix.module_self_support.module.detail.bean.Sku
import com.alterix.module_self_support.module.detail.bean.SkuAttribute

/**
 * SKu接口监听
 */
interface OnSkuListener {
    /**
     * 选中某一个
     */
    fun onSelect(selectAttribute: SkuAttribute)

    /**
     * 取消某一个
     */
    fun onUnselected(unselectedAttribute: SkuAttribute)

    /**
     * sku选择成功
     */
    fun onSkuSelected(sku: Sku)
}
