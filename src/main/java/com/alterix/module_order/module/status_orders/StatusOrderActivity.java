/*
 * Screen for rights-protection orders, routed at "/order/status_order_list", with one tab per
 * entry from the presenter. setView injects the route extras first, then sets the title from
 * safeguardRightsType. loadData asks the presenter for tabs, and updateTabs builds a pager adapter
 * from the tabs, the type and time. It then links the TabLayout, gives each tab a styled custom
 * view and opens the page given by index.
 */
package com.alterix.module_order.module.status_orders;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.tellebex.common_module.base.BaseBarActivity;
import com.tellebex.common_module.ui.tab.TabLayoutTabItem;
import com.alterix.module_order.R;
import com.alterix.module_order.adapter.SafeguardOrderFragmentPagerAdapter;
import com.alterix.module_order.bean.OrderTabVo;
import com.alterix.module_order.module.status_orders.presenter.StatusOrderPresenter;
import com.alterix.module_order.module.status_orders.presenter.StatusOrderViewer;

import java.util.List;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.view.Res;

@Route(path = "/order/status_order_list")
public class StatusOrderActivity extends BaseBarActivity implements StatusOrderViewer {

    /**
     * Filled from the "time" extra and passed to the pager adapter.
     */
    @Autowired(name = "time")
    public long time;

    @Autowired(name = "index")
    public int index;

    @PresenterLifeCycle
    StatusOrderPresenter presenter = new StatusOrderPresenter(this);
    /**
     * -1 when no extra is given. Only 0 selects the "维权中" title; any other value, the default
     * included, shows "维权退佣".
     */
    @Autowired(name = "safeguardRightsType")
    public int safeguardRightsType = -1;

    @Nullable
    @Override
    public Activity getActivity() {
        super.getActivity();
        return this;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.module_order_activity_status_order);
        // Must run before setTitle, which reads the injected safeguardRightsType.
        ARouter.getInstance().inject(this);
        setTitle(safeguardRightsType == 0 ? "维权中" : "维权退佣");
    }

    @Override
    protected void loadData() {
        presenter.requestTabs();
    }

    @Override
    public void updateTabs(List<OrderTabVo> tabs) {
        ViewPager viewPager = bindView(R.id.viewPager);
        TabLayout tabLayout = bindView(R.id.tab_layout);
        viewPager.setAdapter(new SafeguardOrderFragmentPagerAdapter(
                getSupportFragmentManager(),
                tabs,
                safeguardRightsType,
                time));

        tabLayout.setupWithViewPager(viewPager);

        // tabs.get(i) relies on the TabLayout having no more tabs than the tabs list, since
        // setupWithViewPager builds them from the adapter's pages.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(new TabLayoutTabItem(getActivity())
                        .setSelectTextColor(Res.color(R.color.lb_cm_red), Res.color(R.color.lb_cm_black_88))
                        .setSelectedTextSize(15, 15)
                        .setShowBottomLine(true)
                        .setBottomLineColor(Res.color(R.color.lb_cm_red))
                        .setTitle(tabs.get(i).name));
            }
        }

        // Page 0 is already shown, so only a positive index inside the tab count moves the pager.
        // With two tabs, index 1 opens the second, and index 5 is ignored.
        if (index > 0 && index < tabLayout.getTabCount()) {
            viewPager.setCurrentItem(index);
        }
    }
}
