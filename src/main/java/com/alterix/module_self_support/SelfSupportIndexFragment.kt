/*
 * Hosts a tabbed pager with one page per category, plus a search button. setView only creates the
 * pager adapter and wires the search button to the search-input route. loadData asks the presenter
 * for categories, and updateCategories hands them to the adapter, attaches it to the ViewPager,
 * links the TabLayout and restyles every tab.
 */
package com.alterix.module_self_support

import android.graphics.Color
import android.os.Bundle
import android.widget.LinearLayout

import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.tellebex.common_module.base.BaseFragment
import com.tellebex.common_module.ui.tab.TabLayoutTabItem
import com.alterix.module_self_support.adapter.BrandFragmentPagerAdapter
import com.alterix.module_self_support.bean.CategoryVo
import com.alterix.module_self_support.presenter.SelfSupportIndexPresenter
import com.alterix.module_self_support.presenter.SelfSupportIndexViewer

import tellebex.base.framework.mvp.PresenterLifeCycle
import tellebex.common.util_lib.color.ColorUtil
import tellebex.common.util_lib.device.DensityUtil
import tellebex.common.util_lib.device.StatusBarFontColorUtil

@Route(path = "/self_support/index_fragment")
public class SelfSupportIndexFragment :
    BaseFragment(), SelfSupportIndexViewer {

    private var brandFragmentPagerAdapter: BrandFragmentPagerAdapter? = null

    @PresenterLifeCycle
    private val presenter = SelfSupportIndexPresenter(this)

    override fun getContentViewId(): Int {
        return R.layout.module_self_support_index
    }

    /**
     * Switches the status bar to dark text each time this page comes to the top.
     */
    override fun onPageInTop() {
        super.onPageInTop()
        StatusBarFontColorUtil.setStatusBarBlackFontMode(activity)
    }

    override fun setView(savedInstanceState: Bundle?) {
        // Built on childFragmentManager, so the pager's pages are managed by this fragment rather
        // than by the activity.
        brandFragmentPagerAdapter = BrandFragmentPagerAdapter(childFragmentManager)
        requireView().findViewById<LinearLayout>(R.id.index_search_btn).setOnClickListener {
            ARouter.getInstance().build("/self_support/search_input").navigation()
        }
    }

    override fun loadData() {
        presenter.requestCategories()
    }

    override fun updateCategories(categoryVos: MutableList<CategoryVo>?) {
        // The adapter is only attached to the ViewPager here, after it has received the
        // categories.
        brandFragmentPagerAdapter?.categoryVos = categoryVos

        requireView().findViewById<ViewPager>(R.id.view_pager).adapter = brandFragmentPagerAdapter
        // setupWithViewPager builds the tabs from the pager's adapter, so the custom tab views
        // below must be set after this call.
        requireView().findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(requireView().findViewById(R.id.view_pager))

        for (i in 0 until requireView().findViewById<TabLayout>(R.id.tab_layout).tabCount){
            // 设置每个tab 自定义view
            val tabAt = requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(i)
            if (tabAt != null) {
                val tab = TabLayoutTabItem(activity)
                    .setSelectTextColor(ColorUtil.parseColor("#FF1188"), ColorUtil.parseColor("#333333"))
                    .setSelectedTextSize(16, 14)
                    .setShowBottomLine(true)
                    .setBottomLineSize(DensityUtil.dip2px(3F), DensityUtil.dip2px(18F))
                    .setBottomLineColor(Color.parseColor("#88FF1188"))
                // Tab i takes its title from category i; a null category list gives a null title.
                tabAt.customView = tab.setTitle(categoryVos?.get(i)?.name)
            };
        }
    }
}
