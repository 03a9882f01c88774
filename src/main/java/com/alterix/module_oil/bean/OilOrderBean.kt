/*
 * Holds one oil order as an immutable value, with money and quantity as strings and times as Long;
 * the data class compares, hashes and copies over all listed fields.
 */
package com.alterix.module_oil.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Keep prevents code shrinking from removing or renaming this class and its fields.
 */
@Keep
data class OilOrderBean(
    val address: String,
    val channel: Int,
    val cityName: String,
    val couponMoney: String,
    val discountMoney: String,
    val gmtCreate: String,
    val gmtModified: String,
    val gunNo: String,
    val id: String,
    val img: String,
    val mobile: String,
    val oilNo: String,
    val orderId: String,
    val orderStatus: Int,
    val orderTime: Long,
    val paySn: String,
    val payTime: Long,
    val payType: String,
    val phone: String,
    val quantity: String,
    val realMoney: String,
    val refundTime: Long,
    val storeId: String,
    val storeName: String,
    val totalMoney: String,
    val userCode: String
) : Serializable
