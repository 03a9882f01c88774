/*
 * Holds one order record with buyer, address, product, price and status fields; it is
 * Serializable, and only time and firstLogisticsMsg can change after construction.
 */
package com.alterix.module_self_support.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Keep stops code shrinking from removing or renaming this class and its fields; firstLogisticsMsg
 * defaults to null, so callers may leave it out.
 */
@Keep
data class AkcOrderVo(
    val akcId: String,
    val akcIds: String,
    val akcOrderId: String,
    val amount: Int,
    val area: String,
    val city: String,
    val img: String,
    val liveId: String,
    val mobile: String,
    val name: String,
    val orderStatus: Int,
    val price: Float,
    val productId: String,
    val province: String,
    val skuId: String,
    val street: String,
    val title: String,
    val pay: String,
    val format: String,
    var time: Long,
    var firstLogisticsMsg:String?=null
):Serializable
