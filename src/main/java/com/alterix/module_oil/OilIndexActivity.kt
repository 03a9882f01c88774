/*
 * Hosts a two-tab screen, reachable through the router path "/oil/home", where one tab shows the
 * station list fragment and the other the order fragment, both swapped into the same container.
 * setView inflates the layout and styles both tabs the same way. Each tab's click marks only that
 * tab as selected, then shows its fragment. The order tab also refreshes its fragment on every
 * click. A final simulated click on the list tab makes the list the first screen shown.
 */
package com.alterix.module_oil

import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.tellebex.common_module.base.BaseBarActivity
import com.tellebex.common_module.ui.tab.TabLayoutTabItem
import com.alterix.module_oil.module.list.OilListFragment
import com.alterix.module_oil.module.order.OilOrderFragment
import com.alterix.module_oil.presenter.OilIndexPresenter
import com.alterix.module_oil.presenter.OilIndexViewer

import tellebex.base.framework.mvp.PresenterLifeCycle
import tellebex.common.util_lib.color.ColorUtil
import tellebex.common.util_lib.device.DensityUtil
import tellebex.common.util_lib.view.Res

@Route(path = "/oil/home")
class OilIndexActivity : BaseBarActivity(), OilIndexViewer {

    @PresenterLifeCycle
    internal var presenter = OilIndexPresenter(this)

    /**
     * Lazy, so each fragment is created once, on its first tab click, and the same instance is
     * reused on later switches.
     */
    private val listFragment: Fragment by lazy { OilListFragment() }
    /**
     * Its concrete type is kept, unlike listFragment, so that refresh() can be called on it after
     * it is shown.
     */
    private val orderFragment by lazy { OilOrderFragment() }

    override fun getActivity(): Activity = this

    override fun setView(savedInstanceState: Bundle?) {
        setContentView(R.layout.module_oil_activity_oil_index)
        setTitle("一键加油")
        findViewById<TabLayoutTabItem>(R.id.tab_list).setTitle("加油")
            .setSelectTextColor(
                Res.color(R.color.lb_cm_black),
                Res.color(R.color.lb_cm_black)
            )
            .setSelectedTextSize(18, 16)
            .setBottomLineSize(DensityUtil.dip2px(4f), DensityUtil.dip2px(23f))
            .setShowBottomLine(true)
            .setBottomLineColor(ColorUtil.parseColor("#07BF4C"))
            .setNeedBold(true)
            .setOnClickListener {
                // Selection is updated before the fragment swap, so the highlighted tab matches
                // the content that is about to appear.
                chooseTab(it)
                showFragment(listFragment, R.id.fragment_container, "")
            }
        findViewById<TabLayoutTabItem>(R.id.tab_order).setTitle("我的订单")
            .setSelectTextColor(
                Res.color(R.color.lb_cm_black),
                Res.color(R.color.lb_cm_black)
            )
            .setSelectedTextSize(18, 16)
            .setBottomLineSize(DensityUtil.dip2px(4f), DensityUtil.dip2px(23f))
            .setNeedBold(true)
            .setShowBottomLine(true)
            .setBottomLineColor(ColorUtil.parseColor("#07BF4C"))
            .setOnClickListener {
                chooseTab(it)
                showFragment(orderFragment, R.id.fragment_container, "")
                // This runs on every tap, even when the order tab is already showing, so returning
                // to the tab reloads its data.
                orderFragment.refresh()
            }
        // This must come after both listeners are set; otherwise nothing would populate the
        // container on start.
        findViewById<TabLayoutTabItem>(R.id.tab_list).performClick()
    }

    private fun chooseTab(view: View) {
        // Each tab is compared with the clicked view; a view that is neither tab leaves both tabs
        // unselected.
        findViewById<TabLayoutTabItem>(R.id.tab_list).isSelected =
            view == findViewById<TabLayoutTabItem>(R.id.tab_list)
        findViewById<TabLayoutTabItem>(R.id.tab_order).isSelected =
            view == findViewById<TabLayoutTabItem>(R.id.tab_order)
    }

    override fun loadData() {
    }
}
