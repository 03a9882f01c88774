/*
 * Builds its option views from skuList and keeps the user's choice in selected. Setting skuList
 * groups the attribute values by name and adds a title and a FlowLayout of SkuItemView for each
 * group. Each tap updates selected, reruns refreshItems and reports to onSkuListener. Every enable
 * check and full-choice lookup goes through matching, which scans skuList in order.
 */
package com.alterix.module_self_support.module.detail.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.alterix.module_self_support.module.detail.bean.Sku
import com.alterix.module_self_support.module.detail.bean.SkuAttribute
import tellebex.common.util_lib.device.DensityUtil

/**
 * 商品规格选择：每个属性名一组，组内每个属性值一个 SkuItemView。每组最多选一个值；
 * 各组都选好时回调 onSkuSelected（与所选值一致的 sku），其余时候回调 onSelect / onUnselected。
 * 与已选的其它值凑不成 sku 的值不可点。
 */
class SkuSelectScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs) {
    private val container = LinearLayout(context)
    var onSkuListener: OnSkuListener? = null
    /** attributeName -> its values, in the order the skus name them */
    private val groups = LinkedHashMap<String?, LinkedHashSet<String?>>()
    /** attributeName -> the chosen value */
    private val selected = LinkedHashMap<String?, String?>()
    /**
     * Holds every item view in group order; refreshItems walks this list, and each item's tag
     * holds its attribute name.
     */
    private val items = ArrayList<SkuItemView>()

    var skuList: List<Sku>? = null
        set(skuList) {
            // Setting a new list drops every earlier choice and view, so nothing chosen for a
            // previous list survives.
            field = skuList
            groups.clear()
            selected.clear()
            items.clear()
            container.removeAllViews()
            if (skuList == null) return
            for (sku in skuList) {
                // Values are collected across all skus, with duplicates dropped and first-seen
                // order kept; for example, skus red/S, blue/S and red/M give colour {red, blue}
                // and size {S, M}.
                for (a in sku.attributeList) groups.getOrPut(a.attributeName) { LinkedHashSet() }.add(a.attributeValue)
            }
            val gap = DensityUtil.dip2px(10f)
            for ((name, values) in groups) {
                val title = TextView(context)
                title.text = name
                title.setPadding(0, gap, 0, gap / 2)
                container.addView(title)
                val flow = FlowLayout(context, gap)
                for (value in values) {
                    val item = SkuItemView(context)
                    item.attributeValue = value
                    item.tag = name
                    item.setOnClickListener { onItemClick(item) }
                    flow.addView(item, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(28f)))
                    items.add(item)
                }
                container.addView(flow)
            }
            // Runs once with nothing selected, so each value starts enabled when some sku has it.
            refreshItems()
        }

    init {
        container.orientation = LinearLayout.VERTICAL
        addView(container, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
    }

    /** The chosen values, in the order of the attribute groups. */
    val selectedAttributeList: List<SkuAttribute>
        get() = groups.keys.filter { selected.containsKey(it) }.map { SkuAttribute(it, selected[it]) }

    private fun onItemClick(item: SkuItemView) {
        val name = item.tag as String?
        val value = item.attributeValue
        val attribute = SkuAttribute(name, value)
        // Tapping the chosen value again unselects it, and the views are refreshed before the
        // listener hears of it.
        if (value != null && value == selected[name]) {
            selected.remove(name)
            refreshItems()
            onSkuListener?.onUnselected(attribute)
            return
        }
        // Choosing another value in the same group replaces the old one, so each group keeps at
        // most one choice.
        selected[name] = value
        refreshItems()
        // A sku is looked up only once every group has a choice. With 2 of 2 groups chosen the
        // matching sku is reported; with 1 of 2, onSelect is called. If no sku fits the full
        // choice, onSelect is also called.
        val sku = if (selected.size == groups.size) matching(selected) else null
        val listener = onSkuListener ?: return
        if (sku != null) listener.onSkuSelected(sku) else listener.onSelect(attribute)
    }

    /** Marks the chosen values and leaves clickable only the values that still make up a sku with the other choices. */
    private fun refreshItems() {
        for (item in items) {
            val name = item.tag as String?
            item.isSelected = item.attributeValue != null && item.attributeValue == selected[name]
            // Each item is tested as if it replaced its own group's choice, so the other values of
            // an already chosen group stay enabled while they still fit the other groups.
            val wanted = LinkedHashMap(selected)
            wanted[name] = item.attributeValue
            // For example, with red chosen and only red/S and blue/M available, M is disabled
            // because no sku has both red and M.
            item.isEnabled = matching(wanted) != null
        }
    }

    /** The first sku that has every wanted name = value. */
    private fun matching(wanted: Map<String?, String?>): Sku? = skuList?.firstOrNull { sku ->
        sku.attributeList.count { a -> wanted[a.attributeName].let { it != null && it == a.attributeValue } } == wanted.size
    }

    /** Lays its children out left to right, wrapping to a new row when one does not fit. */
    private class FlowLayout(context: Context, private val gap: Int) : ViewGroup(context) {

        /**
         * Repeats the row wrapping of onLayout to find the height: a child starts a new row when
         * it is not first in its row and would pass the width.
         */
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            var width = MeasureSpec.getSize(widthMeasureSpec)
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) width = Int.MAX_VALUE
            var x = 0
            var y = 0
            var rowHeight = 0
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                measureChild(child, widthMeasureSpec, heightMeasureSpec)
                if (x > 0 && x + child.measuredWidth > width) {
                    x = 0
                    y += rowHeight + gap
                    rowHeight = 0
                }
                x += child.measuredWidth + gap
                rowHeight = maxOf(rowHeight, child.measuredHeight)
            }
            // The height is the last row's top plus that row's height; for example, two 28px rows
            // with a 10px gap give 28 + 10 + 28 = 66.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), y + rowHeight)
        }

        override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
            var x = 0
            var y = 0
            var rowHeight = 0
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                // Uses the same wrapping rule against the laid-out width r - l, so rows break as
                // they did in onMeasure when the two widths agree.
                if (x > 0 && x + child.measuredWidth > r - l) {
                    x = 0
                    y += rowHeight + gap
                    rowHeight = 0
                }
                child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)
                x += child.measuredWidth + gap
                rowHeight = maxOf(rowHeight, child.measuredHeight)
            }
        }
    }
}
