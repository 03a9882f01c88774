/*
 * Serializable price detail for one oil, covering its name, kind, national and discount prices,
 * and the amount saved. Every field is kept as a nullable string rather than a number.
 */
package com.alterix.module_oil.bean

import androidx.annotation.Keep

import java.io.Serializable

@Keep
class OilDetailBean : Serializable {

    /**
     * 油名
     */
    var oilName: String? = null

    /**
     * 国家价格
     */
    var nationalPrice: String? = null

    /**
     * 折扣价
     */
    var discountPrice: String? = null

    /**
     * 油种
     */
    var oilGenre: String? = null

    /**
     * 优惠金额
     */
    var differencePrice: String? = null

}
