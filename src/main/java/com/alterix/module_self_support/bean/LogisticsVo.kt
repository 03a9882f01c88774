package com.alterix.module_self_support.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 物流详情
 */
@Keep
data class LogisticsVo(val logisticsCompany: String,
                       val logisticsNo: String,
                       val traceItemList: List<TraceItem>?) : Serializable
