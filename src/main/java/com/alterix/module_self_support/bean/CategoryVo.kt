/*
 * Pairs a category ID with its display name as one serializable value.
 */
package com.alterix.module_self_support.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CategoryVo(val categoryId: String, val name: String) : Serializable
