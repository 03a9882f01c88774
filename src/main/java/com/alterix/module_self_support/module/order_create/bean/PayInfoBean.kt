/*
 * A Serializable data class, marked @Keep so code shrinkers retain it, holding seven non-null
 * string fields.
 */
package com.alterix.module_self_support.module.order_create.bean

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class PayInfoBean(

    val appid: String,
    val body: String,
    val noncestr: String,
    val partnerid: String,
    val prepayid: String,
    val sign: String,
    val timestamp: String,
) : Serializable
