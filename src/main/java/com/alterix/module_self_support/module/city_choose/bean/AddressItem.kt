/*
 * Serializable address entry holding a level number, display text and an identifier.
 */
package com.alterix.module_self_support.module.city_choose.bean

import java.io.Serializable

data class AddressItem(
    var level: Int = 0,
    var address: String?,
    var id: String?
) : Serializable
