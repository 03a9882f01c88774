package com.alterix.module_self_support.module.address.bean

import androidx.annotation.Keep

import java.io.Serializable

/**
 * Keep stops code shrinking from renaming these fields, which the serialized and parsed forms rely
 * on.
 */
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
