/*
 * Shows the college landing page as a titled bar fragment that loads tab categories through
 * CollegePresenter and builds a ViewPager of pages from them. setView prepares a status view over
 * the content. loadData shows loading and asks the presenter for the tabs. The presenter answers
 * through updateTabs, which either leaves the retry-able empty state or hides it and wires up the
 * pager, the tab strip and the styled tab views.
 */
package com.alterix.module_college;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.tellebex.common_module.base.BaseBarFragment;
import com.tellebex.common_module.ui.status_view.StatusViewHelper;
import com.tellebex.common_module.ui.tab.TabLayoutTabItem;
import com.alterix.module_college.adapter.CollegeIndexFragmentPagerAdapter;
import com.alterix.module_college.bean.TypeTabVo;
import com.alterix.module_college.presenter.CollegePresenter;
import com.alterix.module_college.presenter.CollegeViewer;

import java.util.List;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.device.StatusBarFontColorUtil;
import tellebex.common.util_lib.java.CollectionUtils;
import tellebex.common.util_lib.view.Res;

/**
 * Registered with ARouter under this path, so other modules can obtain the fragment by route
 * instead of by class.
 */
@Route(path = "/college/index_fragment")
public class CollegeFragment extends BaseBarFragment implements CollegeViewer {
    private StatusViewHelper statusViewHelper;

    /**
     * Marked for the base framework's presenter lifecycle handling. It is built with this fragment
     * as its viewer, which is how getTabList results reach updateTabs.
     */
    @PresenterLifeCycle
    CollegePresenter presenter = new CollegePresenter(this);

    @Override
    protected int getContentViewId() {
        return R.layout.module_college_fragment_college;
    }

    @Override
    protected void onPageInTop() {
        super.onPageInTop();
        // Dark status bar text is set each time the page returns to the top, not just once at
        // creation.
        StatusBarFontColorUtil.setStatusBarBlackFontMode(getActivity());
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setTitle("商学院");
        bindView(R.id.action_back, false);

        StatusViewHelper.Builder builder = new StatusViewHelper.Builder(findViewById(R.id.status_layout));
        builder.setOpposeView(findViewById(R.id.lin_content));
        builder.setEmptyText("请求信息失败，请重试~");
        builder.setFitSystemWindow(true);
        // Tapping the empty view reruns loadData, which gives a retry path after a failed or empty
        // tab request.
        builder.setEmptyClickListener(view -> loadData());
        statusViewHelper = builder.build();
        statusViewHelper.hideBackground();
    }

    @Override
    protected void loadData() {
        statusViewHelper.statusLoading();
        presenter.getTabList();
    }

    @Override
    public void updateTabs(List<TypeTabVo> tabVoList) {
        // Switches to the empty state first, so a null or empty list leaves the retry message
        // showing; only a non-empty list goes on to hide it.
        statusViewHelper.statusEmpty();
        if (CollectionUtils.isEmpty(tabVoList)) {
            return;
        }
        statusViewHelper.hide();
        ViewPager viewPager = bindView(R.id.view_pager);
        // The flag passed to bindView is true only for two or more tabs; a single tab passes
        // false, the same value used for the back button above.
        TabLayout tabLayout = bindView(R.id.tab_layout, CollectionUtils.getSize(tabVoList) > 1);
        // Four or more tabs scroll horizontally; for example, three tabs stay in fixed mode and
        // are all shown at once.
        tabLayout.setTabMode(tabVoList.size() >= 4 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        viewPager.setAdapter(new CollegeIndexFragmentPagerAdapter(getChildFragmentManager(), tabVoList));
        tabLayout.setupWithViewPager(viewPager);
        // Custom tab views are applied after setupWithViewPager because that call repopulates the
        // tabs from the adapter. Tab i takes its title from tabVoList entry i.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(new TabLayoutTabItem(getActivity())
                        .setSelectTextColor(Res.color(R.color.lb_cm_red), Res.color(R.color.lb_cm_black))
                        .setSelectedTextSize(16, 14)
                        .setShowBottomLine(false)
                        .setBottomLineColor(Res.color(R.color.lb_cm_red))
                        .setTitle(tabVoList.get(i).name));
            }
        }
    }
}
