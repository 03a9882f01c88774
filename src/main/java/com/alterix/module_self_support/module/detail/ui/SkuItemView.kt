/*
 * Styles a single-line, centred TextView as a SKU attribute chip whose background and text colour
 * follow view state through selectors. Every constructor applies the same look through init.
 */
package com.alterix.module_self_support.module.detail.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import com.alterix.module_self_support.R
import tellebex.common.util_lib.device.DensityUtil

class SkuItemView : TextView {
    var attributeValue: String? = null
        set(attributeValue) {
            // Stores the value and also shows it as the text.
            field = attributeValue
            setText(attributeValue)
        }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        init()
    }

    private fun init() {
        setBackgroundResource(R.drawable.module_self_support_sku_item_selector)
        setTextColor(resources.getColorStateList(R.color.module_self_support_sku_item_text_selector))
        // The size is in dp, so the system font scale does not enlarge it.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        setSingleLine()
        gravity = Gravity.CENTER
        setPadding(
            DensityUtil.dip2px(20f),
            0,
            DensityUtil.dip2px(20f),
            0
        )
        // The minimum width keeps very short values at the same chip size.
        setMinWidth(DensityUtil.dip2px(54f))
        // Caps the width 60dp short of the screen width. If dip2px(60f) returns 180 on a 1080px
        // screen, the cap is 1080 - 180 = 900px.
        setMaxWidth(DensityUtil.getScreenWidth() - DensityUtil.dip2px(60f))
    }
}
