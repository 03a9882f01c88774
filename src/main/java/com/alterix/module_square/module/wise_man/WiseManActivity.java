/*
 * Article screen with three sections: a pager of top articles, a horizontal weekly row, and a tab
 * pager where each tab hosts an article list. loadData shows the loading state and asks the
 * presenter, which answers through updateTopArticles, updateWeeklyArticles and updateTabs.
 * Pull-to-refresh and a tap on the empty state both rerun loadData. Each callback checks a shared
 * DataChecker under its own key and skips rebuilding its views when the data is reported as
 * cached.
 */
package com.alterix.module_square.module.wise_man;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellebex.common_module.base.BaseBarActivity;
import com.tellebex.common_module.soso.DataChecker;
import com.tellebex.common_module.ui.status_view.StatusViewHelper;
import com.tellebex.common_module.utils.BarUtils;
import com.tellebex.common_module.utils.Settings;
import com.alterix.module_square.R;
import com.alterix.module_square.module.wise_man.adapter.ArticleFragmentPagerAdapter;
import com.alterix.module_square.module.wise_man.adapter.TopArticlePagerAdapter;
import com.alterix.module_square.module.wise_man.adapter.WeekArticleListAdapter;
import com.alterix.module_square.module.wise_man.bean.ArticleTabVo;
import com.alterix.module_square.module.wise_man.bean.ArticleVo;
import com.alterix.module_square.module.wise_man.presenter.WiseManPresenter;
import com.alterix.module_square.module.wise_man.presenter.WiseManViewer;
import com.alterix.module_square.ui.RoundTabItem;

import java.util.List;

import tellebex.base.framework.mvp.PresenterLifeCycle;

@Route(path = "/square_sub/wise_article")
public class WiseManActivity extends BaseBarActivity implements WiseManViewer {
    @PresenterLifeCycle
    WiseManPresenter presenter = new WiseManPresenter(this);
    private SmartRefreshLayout smartRefreshLayout;
    private StatusViewHelper statusViewHelper;
    /**
     * Shared by the three update callbacks, each of which queries it under its own key.
     */
    private DataChecker dataChecker = new DataChecker();

    @Override
    public Activity getActivity() {
        // The base result is discarded, and callers get this activity itself.
        super.getActivity();
        return this;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.module_square_activity_wise_man);
        BarUtils.setActionBarLayout(bindView(R.id.m_action_bar));
        setTitle("达人说");

        smartRefreshLayout = bindView(R.id.smartRefreshLayout);
        Settings.setSmartRefreshLayout(smartRefreshLayout);
        // Only pull-down refresh is enabled, and a refresh just reruns loadData.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> loadData());

        StatusViewHelper.Builder builder = new StatusViewHelper.Builder(findViewById(R.id.status_layout));
        builder.setOpposeView(findViewById(R.id.coordinator));
        builder.setFitSystemWindow(true);
        builder.setEmptyClickListener(v -> loadData());
        statusViewHelper = builder.build();
        statusViewHelper.hideBackground();
    }

    @Override
    protected void loadData() {
        statusViewHelper.statusLoading();
        // The refresh layout is passed to the presenter along with the status helper. Nothing in
        // this class ends the refresh itself.
        presenter.requestInfo(smartRefreshLayout, statusViewHelper);
    }

    @Override
    public void updateTopArticles(List<ArticleVo> data) {
        // When the data is the same, the current pager and its adapter are left untouched.
        if (dataChecker.isCached("topArticles", data))
            return;

        ViewPager viewPager = bindView(R.id.topViewPager);
        // Keeps up to three pages alive on each side of the current one, so swiping between nearby
        // top articles does not inflate them again.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageMargin(0);
        viewPager.setAdapter(new TopArticlePagerAdapter(data));
    }

    @Override
    public void updateWeeklyArticles(List<ArticleVo> data) {
        if (dataChecker.isCached("weeklyArticles", data))
            return;

        // 一周精选
        RecyclerView recyclerView = bindView(R.id.weekRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        // A new adapter is built from the data each time the data changes, rather than the old
        // adapter being updated.
        recyclerView.setAdapter(new WeekArticleListAdapter(getActivity(), data));
    }

    @Override
    public void updateTabs(List<ArticleTabVo> tabVos) {
        // This runs before the cache check, so the loading state clears even when the tabs are
        // unchanged.
        statusViewHelper.hide();

        if (dataChecker.isCached("tabVos", tabVos))
            return;

        TabLayout tabLayout = bindView(R.id.tab_layout);
        ViewPager viewPager = bindView(R.id.viewPager);

        // Replacing the adapter rebuilds every tab, which is why identical tabs are skipped above.
        viewPager.setAdapter(new ArticleFragmentPagerAdapter(getSupportFragmentManager(), tabVos));
        // This call rebuilds the tab strip with one tab per adapter page. The custom views must be
        // set after it, or they would be replaced.
        tabLayout.setupWithViewPager(viewPager);

        // Tab i comes from adapter page i, so tabVos.get(i) holds the same tab's data.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null)
                tabAt.setCustomView(new RoundTabItem(getActivity()).setTitle(tabVos.get(i).title));
        }
    }
}
