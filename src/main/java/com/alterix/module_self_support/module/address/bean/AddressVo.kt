/*
 * Serializable address record that is passed between screens as an extra, along with helpers that
 * format it and check whether it is complete.
 */
package com.alterix.module_self_support.module.address.bean

import androidx.annotation.Keep

import java.io.Serializable

@Keep
class AddressVo : Serializable{
    var cityCode: String? = null
    var districtCode: String? = null
    var id: String? = null
    var isDefault: String? = null
    var provinceCode: String? = null
    var receiverAddress: String? = null
    var receiverCity: String? = null
    var receiverDistrict: String? = null
    var receiverName: String? = null
    var receiverPhone: String? = null
    var receiverProvince: String? = null

}

/** 完整地址*/
fun AddressVo.getFullAddress(): String? {
    return  receiverProvince + receiverCity + receiverDistrict + receiverAddress
}

/** 省市区*/
fun AddressVo.getDistrictAddress(): String? {
    // Gives the province, city and district separated by single spaces, without the street
    // address.
    return  receiverProvince + " " + receiverCity + " " + receiverDistrict
}

fun AddressVo.isComplete(): Boolean {
    // Requires a non-empty street address, district, city, province and name, plus a phone of
    // exactly 11 characters after trimming. A null phone makes the comparison false, and a
    // 10-digit phone fails.
    return  !receiverAddress.isNullOrEmpty() && !receiverDistrict.isNullOrEmpty() && !receiverCity.isNullOrEmpty()
            && !receiverProvince.isNullOrEmpty() && !receiverName.isNullOrEmpty()  && receiverPhone?.trim()?.length ==11
}
