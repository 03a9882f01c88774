/*
 * Carries one product's detail data as a Serializable data class. akcProductDetail may be null.
 * selectSku and goodsNum are the only mutable fields, so an instance's chosen SKU and quantity can
 * change after it is built.
 */
package com.alterix.module_self_support.module.detail.bean

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class GoodsDetail(
        val activityId: String,
        val akcItemId: String,
        val akcProductDetail: AkcProductDetail?,
        val categoryId: String,
        val description: String,
        val discounts: Double,
        val endTime: Long,
        val gmtCreate: Long,
        val id: String,
        val mainPic: String,
        val name: String,
        val price: String,
        val profit: Double,
        val startTime: Long,
        val state: Int,
        val styleNo: String,
        val tagPrice: String,
        val videoUrl: String,
        val services: String,
        var selectSku: Sku?,
        var goodsNum: Int
) : Serializable
