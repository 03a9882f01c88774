/*
 * Read-only serializable province name-and-code pair, which @Keep keeps intact under shrinking.
 */
package com.alterix.module_self_support.module.city_choose.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Province(
    val provinceName: String?,
    val provinceCode: String?
) : Serializable
