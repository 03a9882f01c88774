/*
 * Serializable value pairing a SKU id with its attribute list; data-class copy() keeps the same
 * list.
 */
package com.alterix.module_self_support.module.detail.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Sku(

    /**
     * 属性集合,构成一个SKU的属性数组,如
     *  红 , XL.一个SKU只有一组
     */
    val attributeList: ArrayList<SkuAttribute>,

    /**
     * SKU ID
     */
    val skuId: String
) : Serializable
