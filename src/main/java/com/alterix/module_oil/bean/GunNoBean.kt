/*
 * Serializable record of a gun number with its oil type and name, all nullable.
 */
package com.alterix.module_oil.bean

import androidx.annotation.Keep

import java.io.Serializable

@Keep
class GunNoBean : Serializable {

    var gunNo: String? = null
    var oilType: String? = null
    var oilName: String? = null

}
