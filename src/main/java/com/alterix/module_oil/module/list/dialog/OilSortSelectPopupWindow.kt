/*
 * Shows a fading popup of three sort orders and reports the chosen label with its numeric code
 * through a listener. The map is filled in init, and setSelectSort rebuilds the items from it to
 * highlight the current code.
 */
package com.alterix.module_oil.module.list.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.material.internal.FlowLayout
import com.tellebex.common_module.ui.window.BasePopupWindow
import com.tellebex.common_module.ui.window.anim.AlphaAnimImpl
import com.alterix.module_oil.R

class OilSortSelectPopupWindow (context: Context?) : BasePopupWindow(context, R.layout.module_oil_dialog_sort_select) {

    /**
     * Insertion order fixes the display order and pairs each label with its sort code: 0, 1 or 2.
     */
    private val sortMap: LinkedHashMap<String, Int> = LinkedHashMap();
    var oilSortItemClickListener: OilSortItemClickListener? = null;

    interface OilSortItemClickListener {
        fun onOilSortItemClick(sort: Int?, name: String)
    }

    init {
        findViewById<View>(R.id.base_shadow).setOnClickListener { dismiss() }
        showAnim = AlphaAnimImpl(0f, 1f)
        sortMap["综合排序"] = 0
        sortMap["距离优先"] = 1
        sortMap["价格优先"] = 2
    }

    override fun getBackgroundShadow(): View {
        return findViewById(R.id.base_shadow)
    }

    override fun getContainer(): View {
        return findViewById(R.id.base_container)
    }

    /**
     * For example, sort 1 highlights the distance-first label, while a code outside 0 to 2
     * highlights nothing.
     */
    fun setSelectSort(sort: Int) {
        val flow = findViewById<FlowLayout>(R.id.flow1)
        flow.removeAllViews()
        for (s in sortMap.keys) {
            val index = sortMap[s]
            flow.addView(createItem(s, index != null && index == sort))
        }
    }

    private fun createItem(sortName: String, isSelected: Boolean): View {
        val root = LayoutInflater.from(context).inflate(R.layout.module_oil_item_oil_sort_item, null)
        val view = root.findViewById<TextView>(R.id.text)
        view.text = sortName
        view.isSelected = isSelected
        root.setOnClickListener {
            // The label comes from the map's own keys, so this lookup yields a code despite the
            // nullable type.
            oilSortItemClickListener?.onOilSortItemClick(sortMap[sortName], sortName)
            root?.isSelected = true
            dismiss()
        }
        return root
    }

}
