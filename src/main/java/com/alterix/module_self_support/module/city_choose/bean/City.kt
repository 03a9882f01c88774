/*
 * Serializable city name-and-code pair, which @Keep protects from shrinking or renaming.
 */
package com.alterix.module_self_support.module.city_choose.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class City(
    var cityName: String?,
    var cityCode: String?
) : Serializable
