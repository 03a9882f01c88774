/*
 * Serializable row for one station in the oil list, holding its identifiers, name and logo,
 * address, coordinates, distance, four prices, oil name, type and source. Prices and coordinates
 * are nullable Doubles, unlike OilDetailBean, which stores its prices as strings. Every field
 * starts as null except oilType, which defaults to 1.
 */
package com.alterix.module_oil.bean

import androidx.annotation.Keep

import java.io.Serializable

@Keep
class OilListBean : Serializable {

    /**
     * 加油站ID
     */
    var id: String? = null
    /**
     * A separate field from id; both are nullable and independent of each other.
     */
    var stationId: String? = null

    /**
     * 加油站名
     */
    var stationName: String? = null
    var stationLogoSmall: String? = null

    /**
     * 地址
     */
    var adress: String? = null

    /**
     * 经度
     */
    var longitude: Double? = null

    /**
     * 纬度
     */
    var latitude: Double? = null

    /**
     * 距离
     */
    var distance: String? = null

    /**
     * 团队价
     */
    var stationPrice: Double? = null

    /**
     * 国家价
     */
    var nationalPrice: Double? = null

    /**
     * 一键加油价
     */
    var discountPrice: Double? = null

    /**
     * 差价
     */
    var differencePrice: Double? = null

    /**
     * 油名称
     */
    var oilName: String? = null

    /**
     * 油种
     */
    var oilType: Int? = 1

    /**
     * 数据来源
     */
    var source: Int? = null

}
