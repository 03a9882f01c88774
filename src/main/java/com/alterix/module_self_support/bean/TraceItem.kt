package com.alterix.module_self_support.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 物流节点
 */
@Keep
data class TraceItem(val content: String, val time: String) : Serializable
