/*
 * Serializable order id and price shown on the pay-result page.
 */
package com.alterix.module_self_support.module.pay.bean

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class PayResultBean(
    var orderId: String?,
    var price: String?
): Serializable
