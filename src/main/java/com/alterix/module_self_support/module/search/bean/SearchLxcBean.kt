/*
 * Search suggestion holding nullable text kw, kept and Serializable.
 */
package com.alterix.module_self_support.module.search.bean

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class SearchLxcBean(val kw: String?) : Serializable
