/*
 * Screen with a tabbed income breakdown, by day or by month, of estimated or settled income. Route
 * extras choose the date type, the detail type and the starting tab. loadData asks the presenter
 * for tabs, and the presenter calls updateTabs, which builds a fragment pager, attaches it to the
 * tab layout and styles each tab.
 */
package com.alterix.module_my.module.income;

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
import com.alterix.module_my.R;
import com.alterix.module_my.module.income.adapter.IncomeDetailFragmentPagerAdapter;
import com.alterix.module_my.module.income.bean.DayMonthTabVo;
import com.alterix.module_my.module.income.presenter.IncomeDetailsPresenter;
import com.alterix.module_my.module.income.presenter.IncomeDetailsViewer;

import java.util.List;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.java.CollectionUtils;
import tellebex.common.util_lib.view.Res;

//收益明细界面  日 月
@Route(path = "/user/income_detail")
public class IncomeDetailsActivity extends BaseBarActivity implements IncomeDetailsViewer {
    @PresenterLifeCycle
    IncomeDetailsPresenter presenter = new IncomeDetailsPresenter(this);

    //0 日收益明细  1 月收益明细
    @Autowired(name = "dateType")
    public int dateType;

    //0 预估收益  1 已结算收益
    @Autowired(name = "detailType")
    public int detailType;

    //选中的下标
    @Autowired(name = "index")
    public int index;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.module_my_activity_income_details);
        // Injection has to happen before setTitle reads detailType; without it, detailType stays 0
        // and the title always shows the estimated variant.
        ARouter.getInstance().inject(this);
        setTitle(detailType == 0 ? "预估明细" : "结算明细");
    }

    @Override
    protected void loadData() {
        presenter.requestTabs(dateType, detailType);
    }

    @Override
    public void updateTabs(List<DayMonthTabVo> list) {
        ViewPager viewPager = bindView(R.id.viewPager);
        TabLayout tabLayout = bindView(R.id.tab_layout);
        viewPager.setAdapter(new IncomeDetailFragmentPagerAdapter(getSupportFragmentManager(), list));
        tabLayout.setupWithViewPager(viewPager);

        // list.get(i) lines up with each tab because the adapter's page count is the size of the
        // same list.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) continue;

            TabLayoutTabItem tabItem = new TabLayoutTabItem(getActivity())
                    .setSelectTextColor(Res.color(R.color.lb_cm_red), Res.color(R.color.lb_cm_black))
                    .setSelectedTextSize(16, 16)
                    .setShowBottomLine(true)
                    .setBottomLineColor(Res.color(R.color.lb_cm_red))
                    .setTitle(list.get(i).tabName);
            tab.setCustomView(tabItem);
        }

        // Page 0 is already shown by default, so only a positive index inside the list moves the
        // pager; for example, index 3 with two tabs is ignored.
        if (index > 0 && index < CollectionUtils.getSize(list)) {
            viewPager.setCurrentItem(index);
        }
    }
}
