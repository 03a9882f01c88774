/*
 * One page of the fans pager. It reads its FansTabVo and pager position from the fragment
 * arguments and shows a paged list with pull-to-refresh and load-more. Sort column headers are
 * always shown, and for a rank of 3 or more a level filter is shown as well. Changing the sort or
 * the level calls loadData, which clears the list, shows the loading state and requests page 1;
 * load-more increments page instead. page, sort and rankLevel feed both request paths. The
 * presenter answers through updateFansList and updateTopTips, and the second forwards a count to
 * the host MyFansActivity for its tab title.
 */
package com.alterix.module_my.module.fans;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tellebex.common_module.base.BaseFragment;
import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.tellebex.common_module.ui.status_view.StatusViewHelper;
import com.tellebex.common_module.ui.tab.SortTabItem;
import com.tellebex.common_module.utils.Settings;
import com.alterix.module_my.R;
import com.alterix.module_my.module.fans.adapter.FansAdapter;
import com.alterix.module_my.module.fans.bean.FansTabVo;
import com.alterix.module_my.module.fans.bean.FansVo;
import com.alterix.module_my.module.fans.presenter.MyFansFragmentPresenter;
import com.alterix.module_my.module.fans.presenter.MyFansFragmentViewer;

import java.util.List;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.java.CollectionUtils;
import tellebex.common.util_lib.view.Res;

public class MyFansFragment extends BaseFragment implements MyFansFragmentViewer {

    @PresenterLifeCycle
    MyFansFragmentPresenter presenter = new MyFansFragmentPresenter(this);
    /**
     * The pager position, used to pick this page's tab in MyFansActivity.
     */
    private int index;
    /**
     * Starts at -1 so the first chooseSort(1, false) is not skipped by its equality check.
     */
    private int sort = -1;
    /**
     * 1-based page number; loadData resets it to 1 and load-more increments it.
     */
    private int page = 1;
    /**
     * 0, 1 or 2, set from the all, normal and team-leader level buttons; it stays 0 when the level
     * bar is hidden.
     */
    private int rankLevel;

    private FansTabVo fansTabVo;
    private FansAdapter fansAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    private StatusViewHelper statusViewHelper;


    @Override
    protected int getContentViewId() {
        return R.layout.module_my_fragment_my_fans;
    }

    protected void setView(@Nullable Bundle savedInstanceState) {
        fansTabVo = (FansTabVo) getNoNullArguments().getSerializable("fansTabVo");
        index = getNoNullArguments().getInt("index", 0);

        // Neither call reaches loadData here: chooseSort gets request=false, and rankLevel is
        // already 0 when updateSortTab(0) runs. This matters because fansAdapter and
        // statusViewHelper are only created further down.
        initSort();
        initRankLevel();

        RecyclerView recyclerView = bindView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        fansAdapter = new FansAdapter(getActivity(), true);
        recyclerView.setAdapter(fansAdapter);

        smartRefreshLayout = bindView(R.id.smartRefreshLayout);
        Settings.setSmartRefreshLayout(smartRefreshLayout);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is incremented before the request, so the next page is requested after the
                // current one.
                presenter.requestFansList(++page, fansTabVo.type, fansTabVo.rank, rankLevel, sort, smartRefreshLayout, RefreshStatus.LOAD_MORE_DATA, statusViewHelper);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh goes through loadData, so it also resets page to 1 and clears the list.
                loadData();
            }
        });
        StatusViewHelper.Builder builder = new StatusViewHelper.Builder(findViewById(R.id.status_layout));
        builder.setEmptyText("没有粉丝数据哦~");
        builder.setHolderRecyclerView(bindView(R.id.recyclerView));
        // Tapping the empty view runs the same reload as pull-to-refresh.
        builder.setEmptyClickListener((v)-> loadData());
        statusViewHelper = builder.build();
        statusViewHelper.hideBackground();

    }

    private void initRankLevel() {
        // The level bar is shown only when rank is 3 or more.
        bindView(R.id.level_tab_layout, fansTabVo.rank >= 3);
        if (fansTabVo.rank >= 3) {
            bindView(R.id.sort_type_all, (v) -> updateSortTab(0));
            bindView(R.id.sort_type_team_leader, (v) -> updateSortTab(2));
            bindView(R.id.sort_type_normal, (v) -> updateSortTab(1));

            rankLevel = 0;
            updateSortTab(0);
        }
    }

    /**
     * The highlight is always updated, but the list reloads only when the level actually changes,
     * so tapping the active button does not request again.
     */
    private void updateSortTab(int level) {
        findViewById(R.id.sort_type_all).setSelected(level == 0);
        findViewById(R.id.sort_type_team_leader).setSelected(level == 2);
        findViewById(R.id.sort_type_normal).setSelected(level == 1);

        if (rankLevel != level) {
            rankLevel = level;
            loadData();
        }
    }

    private void initSort() {
        bindText(R.id.tabFist, "粉丝昵称");
        SortTabItem thisMonth = bindView(R.id.tabThisMonth);
        SortTabItem lastMonth = bindView(R.id.tabLastMonth);
        SortTabItem tabFansCount = bindView(R.id.tabFansCount);

        // Each column flips between its own two sort values: from sort 3, a tap here gives 1, the
        // next tap 2, and the one after that 1 again.
        thisMonth.setTitle("本月贡献")
                .setSelectTextColor(Res.color(R.color.lb_cm_red), Res.color(R.color.lb_cm_black_font))
                .setSelectedTextSize( 13, 13)
                .setOnClickListener((v) -> chooseSort(sort == 1 ? 2 : 1, true));

        lastMonth.setTitle("上月贡献")
                .setSelectTextColor(Res.color(R.color.lb_cm_red), Res.color(R.color.lb_cm_black_font))
                .setSelectedTextSize( 13, 13)
                .setOnClickListener((v) -> chooseSort(sort == 3 ? 4 : 3, true));

        tabFansCount.setTitle("粉丝数")
                .setSelectTextColor(Res.color(R.color.lb_cm_red), Res.color(R.color.lb_cm_black_font))
                .setSelectedTextSize( 13, 13)
                .setOnClickListener((v) -> chooseSort(sort == 5 ? 6 : 5, true));

        // Sets this month's first value as the default without a request.
        chooseSort(1, false);
    }

    // each column owns two sort values; clicking a selected column toggles between them
    private void chooseSort(int index, boolean request) {
        if (sort == index)
            return;
        sort = index;

        // A column stays highlighted for both of its sort values.
        bindView(R.id.tabThisMonth).setSelected(index == 1 || index == 2);
        bindView(R.id.tabLastMonth).setSelected(index == 3 || index == 4);
        bindView(R.id.tabFansCount).setSelected(index == 5 || index == 6);

        if (request)
            loadData();
    }


    @Override
    protected void loadData() {
        // The old rows are cleared first so results from a previous sort or level do not show
        // under the loading state.
        fansAdapter.setCollection(null);
        statusViewHelper.statusLoading();
        // page is reset to 1 within the call, so the next load-more asks for page 2.
        presenter.requestFansList(page = 1, fansTabVo.type, fansTabVo.rank, rankLevel, sort, smartRefreshLayout, RefreshStatus.REFRESH_DATA, statusViewHelper);
    }

    @Override
    public void updateFansList(List<FansVo> list, RefreshStatus status) {
        if (status == RefreshStatus.REFRESH_DATA) {
            fansAdapter.setCollection(list);
            // A refresh clears an earlier no-more-data state before the check below sets it again.
            smartRefreshLayout.resetNoMoreData();
        } else {
            fansAdapter.addCollection(list);
        }
        // Fewer than 10 rows marks the last page: 7 rows show the footer tip and stop load-more,
        // while exactly 10 allow another load.
        fansAdapter.setShowFooterTips(CollectionUtils.getSize(list) < 10);
        Settings.setSmartRefreshNoMore(smartRefreshLayout, CollectionUtils.getSize(list) < 10);
    }

    @Override
    public void updateTopTips(int total, int thisMonthCount) {
        if (getActivity() instanceof MyFansActivity) {
            MyFansActivity activity = (MyFansActivity) getActivity();
            // The first tab, or any tab of type 3, shows thisMonthCount; other tabs show total.
            // For example, index 1 with type 2 shows total.
            activity.updateTabText(index, index == 0 || fansTabVo.type == 3 ? thisMonthCount : total);
        }


    }
}
