/*
 * Serializable name and value pair for one SKU attribute, both mutable and nullable.
 */
package com.alterix.module_self_support.module.detail.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class SkuAttribute(

        /**
         * 属性名称
         */
        var attributeName: String?,

        /**
         * 属性值
         */
        var attributeValue: String?

) : Serializable
