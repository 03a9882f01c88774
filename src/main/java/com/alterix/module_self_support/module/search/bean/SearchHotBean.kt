/*
 * Hot search entry with nullable display text and image, kept and Serializable.
 */
package com.alterix.module_self_support.module.search.bean

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class SearchHotBean(val hotText: String?, val hotImage: String?) : Serializable
