/*
 * Holds a product's gallery picture URLs, content picture URLs and SKUs, serialized together with
 * GoodsDetail.
 */
package com.alterix.module_self_support.module.detail.bean

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class AkcProductDetail(
        val galleryUrlArr: List<String>,
        val imageContentArr: List<String>,
        val skuArr: List<Sku>
) : Serializable
