/*
 * Shows a quantity between minus and plus buttons, keeping the number only as the text of the
 * inflated count TextView. The count property reads and writes that text, and every change updates
 * both button icons through changeIconStatus. Button clicks step the value within 1..maxCount and
 * report it to the listener. Setting count in code neither clamps the value nor notifies the
 * listener.
 */
package com.alterix.module_self_support.module.detail.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alterix.module_self_support.R
import kotlin.jvm.JvmOverloads
import tellebex.common.util_lib.java.MathUtil

/**
 * 商品加减组件
 */
class CountAddView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    /**
     * Upper bound for the plus button. Changing it alone does not redraw the icons; they follow on
     * the next count change.
     */
    var maxCount: Int = 999

    var listener: OnCountChangeListener? = null

    var count: Int
        get() {
            val countView: TextView = findViewById(R.id.count)
            // The view keeps no separate number, so text that cannot be parsed falls back to 0.
            return MathUtil.parseInteger(countView.text.toString(), 0)
        }
        set(goodsNum) {
            val countView: TextView = findViewById(R.id.count)
            countView.text = goodsNum.toString()
            this.changeIconStatus(goodsNum)
        }

    init {
        // Inflated with attachToRoot true, so the layout's views become children of this view and
        // the later findViewById calls on this find them.
        val inflate = LayoutInflater.from(context).inflate(
            R.layout.module_self_support_layout_count_add_view, this, true
        )

        val reduceIcon = inflate.findViewById<View>(R.id.reduce_icon)
        reduceIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Stops at 1: from 2 a click gives 1 and the minus icon turns disabled, while at 1
                // a click does nothing.
                if (this@CountAddView.count > 1) {
                    val count = this@CountAddView.count - 1
                    val textView: TextView = findViewById(R.id.count)
                    textView.text = count.toString() + ""

                    // The listener hears the new value before the icons are updated.
                    if (listener != null) {
                        listener!!.change(count)
                    }

                    changeIconStatus(count)
                }
            }
        })

        val addIcon = inflate.findViewById<View>(R.id.add_icon)
        addIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // With maxCount 999, a click at 998 gives 999 and disables the plus icon, and a
                // click at 999 does nothing.
                if (this@CountAddView.count < maxCount) {
                    val count = this@CountAddView.count + 1
                    val textView: TextView = findViewById(R.id.count)
                    textView.text = count.toString() + ""
                    if (listener != null) {
                        listener!!.change(count)
                    }

                    changeIconStatus(count)
                }
            }
        })
    }

    /**
     * 监听数量变化
     */
    interface OnCountChangeListener {
        /**
         * 数量变化
         *
         * @param c 当前数量
         */
        fun change(c: Int)
    }

    private fun changeIconStatus(c: Int) {
        val reduceIcon: ImageView = findViewById(R.id.reduce_icon)
        // Example with maxCount 999: at 1 the minus icon is disabled and plus is enabled; at 999
        // it is the reverse.
        reduceIcon.setImageResource(
            if (c > 1) R.drawable.module_self_support_ic_count_reduce_icon_enable else R.drawable.module_self_support_ic_count_reduce_icon
        )

        val addIcon: ImageView = findViewById(R.id.add_icon)
        addIcon.setImageResource(
            if (c < maxCount) R.drawable.module_self_support_ic_count_add_icon_enable else R.drawable.module_self_support_ic_count_add_icon
        )
    }
}
