/*
 * Empty Serializable bean; @Keep preserves it through code shrinking.
 */
package com.alterix.module_self_support.module.order_end.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class OrderEnd : Serializable {
}
