/*
 * Immutable set of a discount, the amount actually paid and the total, each a required string.
 */
package com.alterix.module_oil.bean

import androidx.annotation.Keep

@Keep
data class OilDiscountBean(
    /**
     * 优惠金额
     */
    val discount: String,
    /**
     * 实付金额
     */
    val real: String,
    /**
     * 总金额
     */
    val total: String,
)
