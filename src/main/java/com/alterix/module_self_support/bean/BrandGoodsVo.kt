/*
 * Carries one brand listing, with its timing, price, banner and brand fields and a nested list of
 * GoodsVo.
 */
package com.alterix.module_self_support.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Only products is a var, so the nested list can be replaced after construction.
 */
@Keep
data class BrandGoodsVo(
    val akcId: String,
    val minPrice: String,
    val total: Int,
    val banner: String,
    val bannerArr: List<String>?,
    val brand: String,
    val brandLogoUrl: String,
    val content: String,
    val deliverTime: Long,
    val description: String,
    val endTime: Long,
    val id: Int,
    val name: String,
    val startTime: Long,
    val state: Int,
    var products: List<GoodsVo>?
) : Serializable
