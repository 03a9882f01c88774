/*
 * Shows a titled page of tabbed course lists under one parent category, reached through the
 * /college/list route with parentId and title extras. setView injects those extras, sets the
 * layout and title, and prepares a status view. loadData asks CollegeListPresenter for the tabs of
 * parentId, and updateTabs builds a ViewPager of per-tab pages with styled tabs. Activity results
 * are passed on to the UMeng share SDK.
 */
package com.alterix.module_college;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.umeng.socialize.UMShareAPI;
import com.tellebex.common_module.base.BaseBarActivity;
import com.tellebex.common_module.ui.status_view.StatusViewHelper;
import com.tellebex.common_module.ui.tab.TabLayoutTabItem;
import com.alterix.module_college.adapter.CollegeFragmentPagerAdapter;
import com.alterix.module_college.bean.TypeTabVo;
import com.alterix.module_college.presenter.CollegeListPresenter;
import com.alterix.module_college.presenter.CollegeListViewer;

import java.util.List;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.java.CollectionUtils;
import tellebex.common.util_lib.view.Res;

@Route(path = "/college/list")
public class CollegeListActivity extends BaseBarActivity implements CollegeListViewer {
    @PresenterLifeCycle
    CollegeListPresenter presenter = new CollegeListPresenter(this);
    /**
     * Returns the activity itself; the result of the base call is ignored.
     */
    @Override
    public Activity getActivity() {
        super.getActivity();
        return this;
    }

    /**
     * Filled by ARouter.inject in setView from the launching Intent's extras. It stays null until
     * then, or when the extra is absent.
     */
    @Autowired(name = "parentId")
    public String parentId;
    @Autowired(name = "title")
    public String title;

    private StatusViewHelper statusViewHelper;

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        // Must run before setTitle and loadData, since both read the injected fields.
        ARouter.getInstance().inject(this);

        setContentView(R.layout.module_college_activity_college_list);
        setTitle(title);

        StatusViewHelper.Builder builder = new StatusViewHelper.Builder(findViewById(R.id.status_layout));
        builder.setOpposeView(findViewById(R.id.lin_content));
        builder.setEmptyText("请求信息失败，请重试~");
        builder.setFitSystemWindow(true);
        // Tapping the empty view retries the tab request with the same parentId.
        builder.setEmptyClickListener(view -> loadData());
        statusViewHelper = builder.build();
        statusViewHelper.hideBackground();
    }

    @Override
    protected void loadData() {
        statusViewHelper.statusLoading();
        presenter.getTabList(parentId);
    }

    @Override
    public void updateTabs(List<TypeTabVo> tabVoList) {
        // Empty state first, so a null or empty tab list stays on the retry message.
        statusViewHelper.statusEmpty();
        if (CollectionUtils.isEmpty(tabVoList)) {
            return;
        }
        statusViewHelper.hide();
        ViewPager viewPager = bindView(R.id.view_pager);
        // The flag is true only for two or more tabs. Four or more tabs switch the strip to
        // scrolling: five tabs scroll, while two stay fixed.
        TabLayout tabLayout = bindView(R.id.tab_layout, CollectionUtils.getSize(tabVoList) > 1);
        tabLayout.setTabMode(tabVoList.size() >= 4 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        // Uses the activity's own fragment manager. Tab views are customized after
        // setupWithViewPager because that call rebuilds the tabs.
        viewPager.setAdapter(new CollegeFragmentPagerAdapter(getSupportFragmentManager(), tabVoList));
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // Unlike the landing fragment, tabs here show a red bottom line and use 16/15 text
                // sizes.
                tab.setCustomView(new TabLayoutTabItem(getActivity())
                        .setSelectTextColor(Res.color(R.color.lb_cm_red), Res.color(R.color.lb_cm_black))
                        .setSelectedTextSize(16, 15)
                        .setShowBottomLine(true)
                        .setBottomLineColor(Res.color(R.color.lb_cm_red))
                        .setTitle(tabVoList.get(i).name));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI, so share flows started from this activity receive
        // their outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
