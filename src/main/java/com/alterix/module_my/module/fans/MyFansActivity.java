/*
 * Shows a tabbed pager of fan lists. The tabs come from presenter.requestTabs(rank), and rank is
 * filled by ARouter from the "rank" route extra. updateTabs installs the pager adapter, links the
 * TabLayout to it, and gives each tab a styled TabLayoutTabItem titled from the matching
 * FansTabVo. Each MyFansFragment page later calls updateTabText to add its count to its tab title.
 */
package com.alterix.module_my.module.fans;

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
import com.alterix.module_my.module.fans.adapter.FansFragmentPagerAdapter;
import com.alterix.module_my.module.fans.bean.FansTabVo;
import com.alterix.module_my.module.fans.presenter.MyFansPresenter;
import com.alterix.module_my.module.fans.presenter.MyFansViewer;

import java.util.List;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.java.CollectionUtils;
import tellebex.common.util_lib.view.Res;

@Route(path = "/user/my_fans")
public class MyFansActivity extends BaseBarActivity implements MyFansViewer {

    @PresenterLifeCycle
    MyFansPresenter presenter = new MyFansPresenter(this);
    /**
     * Kept after updateTabs so that updateTabText can rebuild titles from the tab names.
     */
    private List<FansTabVo> fansTabVos;

    @Autowired(name = "rank")
    public int rank;

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        // rank is only filled once inject runs, and requestTabs in loadData reads it.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.module_my_activity_my_fans);
        setTitle("我的粉丝");
    }

    @Override
    protected void loadData() {
        presenter.requestTabs(rank);
    }

    @Override
    public Activity getActivity() {
        super.getActivity();
        return this;
    }

    @Override
    public void updateTabs(List<FansTabVo> fansTabVos) {
        this.fansTabVos = fansTabVos;
        ViewPager viewPager = bindView(R.id.viewPager);
        TabLayout tabLayout = bindView(R.id.tab_layout);

        viewPager.setAdapter(new FansFragmentPagerAdapter(getSupportFragmentManager(), fansTabVos));
        tabLayout.setupWithViewPager(viewPager);
        // Tab i takes its title from fansTabVos.get(i), so the adapter must produce exactly one
        // page per list entry.
        for (int i = 0; i < tabLayout.getTabCount(); i ++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(new TabLayoutTabItem(getActivity())
                        .setSelectTextColor(Res.color(R.color.lb_cm_red), Res.color(R.color.lb_cm_black_88))
                        .setSelectedTextSize( 15,15)
                        .setShowBottomLine(true)
                        .setBottomLineColor(Res.color(R.color.lb_cm_red))
                        .setTitle(fansTabVos.get(i).name));
            }
        }

        // A rank of 1 opens the second page without animation; any other rank stays on the first
        // page.
        if (rank == 1)
            viewPager.setCurrentItem(1, false);
    }

    /**
     * Replaces the tab title with the name plus a count, e.g. index 0 and total 12 give
     * "name(12)".
     */
    public void updateTabText(int index, int total) {
        TabLayout tabLayout = bindView(R.id.tab_layout);
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        // The checks skip the call when the tab is missing, when updateTabs has not yet set the
        // custom item, or when index lies outside the stored tab list.
        if (tab != null && tab.getCustomView() instanceof TabLayoutTabItem && index < CollectionUtils.getSize(fansTabVos))
            ((TabLayoutTabItem) tab.getCustomView()).setTitle(fansTabVos.get(index).name + "(" + total + ")");
    }
}
