/*
 * Shows a fading popup of fuel grades in three flow groups (gasoline grades, diesel grades and gas
 * types) and reports the tapped grade through a listener. Callers set the listener and call
 * setSelectOilName before showing the popup. Each item click notifies the listener, marks the item
 * selected and dismisses the popup.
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

class OilNameSelectPopupWindow (context: Context?) : BasePopupWindow(context, R.layout.module_oil_dialog_oilname_select) {

    var oilNameItemClickListener: OilNameItemClickListener? = null

    interface OilNameItemClickListener {
        fun onOilNameItemClick(name: String?)
    }

    init {
        // Tapping the dim background closes the popup without notifying the listener.
        findViewById<View>(R.id.base_shadow).setOnClickListener { dismiss() }
        showAnim = AlphaAnimImpl(0f, 1f)
    }

    override fun getBackgroundShadow(): View {
        return findViewById(R.id.base_shadow)
    }

    override fun getContainer(): View {
        return findViewById(R.id.base_container)
    }

    /**
     * All three groups are rebuilt on every call, and clearing them first stops repeated calls
     * from duplicating items. Matching is exact: "92#" selects one item, and an unknown name
     * selects none.
     */
    fun setSelectOilName(oilName: String) {
        val flow = findViewById<FlowLayout>(R.id.flow1)
        flow.removeAllViews()
        var oilNames = arrayOf("89#", "90#", "92#", "93#", "95#", "97#", "98#", "101#")
        for (m in oilNames) {
            flow.addView(createItem(m, m == oilName))
        }

        val flow2 = findViewById<FlowLayout>(R.id.flow2)
        flow2.removeAllViews()
        oilNames = arrayOf("-40#", "-35#", "-30#", "-20#", "-10#", "0#", "5#", "10#")
        for (m in oilNames) {
            flow2.addView(createItem(m, m == oilName))
        }

        val flow3 = findViewById<FlowLayout>(R.id.flow3)
        flow3.removeAllViews()
        oilNames = arrayOf("CNG", "LNG")
        for (m in oilNames) {
            flow3.addView(createItem(m, m == oilName))
        }
    }

    private fun createItem(oilName: String, isSelected: Boolean): View {
        val root = LayoutInflater.from(context).inflate(R.layout.module_oil_item_oilname_item, null)
        val view = root.findViewById<TextView>(R.id.text)
        view.text = oilName
        view.isSelected = isSelected
        // Only the tapped item is marked; the other items keep their state until the next rebuild.
        root.setOnClickListener {
            oilNameItemClickListener?.onOilNameItemClick(oilName)
            root?.isSelected = true
            dismiss()
        }
        return root
    }

}
