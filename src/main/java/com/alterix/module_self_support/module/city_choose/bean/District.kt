/*
 * Serializable area name-and-code pair, which @Keep keeps intact under code shrinking.
 */
package com.alterix.module_self_support.module.city_choose.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class District(
    var areaName: String?,
    var areaCode: String?
) : Serializable
