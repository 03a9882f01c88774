/*
 * Describes one product that BrandGoodsVo nests in its products list, with prices as Float and
 * profit as Double.
 */
package com.alterix.module_self_support.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * The nullable fields, such as tagPrice and videoUrl, may be missing.
 */
@Keep
data class GoodsVo(
    val activityId: String?,
    val akcItemId: String?,
    val categoryId: String?,
    val description: String,
    val discounts: Float,
    val gmtCreate: Long,
    val id: String,
    val mainPic: String,
    val name: String,
    val price: Float,
    val profit: Double,
    val state: Int,
    val styleNo: String,
    val tagPrice: Float?,
    val videoUrl: String?
) : Serializable
