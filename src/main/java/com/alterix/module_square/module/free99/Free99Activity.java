/*
 * Screen that shows products for four price zones, with pull-to-refresh, paging and a toggle
 * between grid and list layouts. Choosing a zone stores its type in nineType and starts an
 * auto-refresh. The refresh runs loadData, which resets to page 1, and load-more increments page.
 * The presenter returns results through updateCommodityList, which feeds the same data to both the
 * grid and the linear adapter, so switching layouts needs no reload.
 */
package com.alterix.module_square.module.free99;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tellebex.common_module.base.BaseActivity;
import com.tellebex.common_module.ui.image_view.SelectImageView;
import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.tellebex.common_module.ui.status_view.StatusViewHelper;
import com.tellebex.common_module.ui.tab.TabLayoutTabItem;
import com.tellebex.common_module.utils.BarUtils;
import com.tellebex.common_module.utils.Settings;
import com.alterix.common_res.utils.adapter.GridCommodityRecyclerAdapter;
import com.alterix.common_res.utils.adapter.LinearCommodityRecyclerAdapter;
import com.alterix.common_res.utils.bean.CommodityVo;
import com.alterix.module_square.R;
import com.alterix.module_square.module.free99.helper.Free99AppBarChangeHelper;
import com.alterix.module_square.module.free99.presenter.Free99Presenter;
import com.alterix.module_square.module.free99.presenter.Free99Viewer;

import java.util.List;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.color.ColorUtil;
import tellebex.common.util_lib.device.DensityUtil;
import tellebex.common.util_lib.device.StatusBarUtils;
import tellebex.common.util_lib.java.CollectionUtils;

/**
 * Describe：9.9包邮
 */
@Route(path = "/square_sub/free_shipping_99")
public class Free99Activity extends BaseActivity implements Free99Viewer {


    @PresenterLifeCycle
    Free99Presenter presenter = new Free99Presenter(this);

    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Starts at 0, which matches no zone, so the first chooseSort(1, false) is not skipped as a
     * repeat.
     */
    private int nineType = 0;
    /**
     * Only loadData resets this to 1, and each load-more adds 1 before it requests.
     */
    private int page;
    private StatusViewHelper statusViewHelper;
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;
    private LinearCommodityRecyclerAdapter mSearchResultLinearAdapter;
    private GridCommodityRecyclerAdapter mSearchResultGridAdapter;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.module_square_activity_free99);
        // initSortClick runs before smartRefreshLayout is bound, and its chooseSort call passes
        // autoRefresh false, so no refresh can be triggered on a null layout.
        initAppBar();
        initSortClick();

        smartRefreshLayout = bindView(R.id.smartRefreshLayout);
        Settings.setSmartRefreshLayout(smartRefreshLayout);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                // The current zone and the incremented page are sent, marked LOAD_MORE_DATA so the
                // result is appended.
                presenter.requestCommodityList(page, nineType, smartRefreshLayout, RefreshStatus.LOAD_MORE_DATA, statusViewHelper);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });

        recyclerView = bindView(R.id.listRecyclerView);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);

        mSearchResultGridAdapter = new GridCommodityRecyclerAdapter(getActivity());
        mSearchResultLinearAdapter = new LinearCommodityRecyclerAdapter(getActivity());

        StatusViewHelper.Builder statusHelperBuilder = new StatusViewHelper.Builder(findViewById(R.id.status_layout));
        statusHelperBuilder.setHolderRecyclerView(recyclerView);
        statusHelperBuilder.setEmptyResourceId(R.drawable.module_square_ic_free99_empty_icon);
        // The same icon is used for both the empty state and the error state; tapping the empty
        // view reloads page 1.
        statusHelperBuilder.setErrorResourceId(R.drawable.module_square_ic_free99_empty_icon);
        statusHelperBuilder.setEmptyText("暂时没有商品哦~");
        statusHelperBuilder.setEmptyClickListener(v -> loadData());
        statusHelperBuilder.setEmptyTextColor(Color.parseColor("#aaffffff"));
        statusViewHelper = statusHelperBuilder.build();
        statusViewHelper.hideBackground();
        SelectImageView imageView = bindView(R.id.selectImageView);
        // The image's selected state drives changeRank: true shows the two-column grid and false
        // shows the vertical list.
        imageView.setSelectedClickListener(true, this::changeRank);
    }

    private void initAppBar() {
        // Adds the status bar height only on KitKat and later, so on a 24 px status bar the
        // minimum height is 24 px plus 92dp.
        int statusBarAddHeight = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? StatusBarUtils.getStatusBarHeight(getActivity()) : 0;
        bindView(R.id.appbar_bg_layout).setMinimumHeight(statusBarAddHeight + DensityUtil.dip2px(92));
        BarUtils.setActionBarLayout(bindView(R.id.m_action_bar), 44);
        bindText(R.id.action_title, "9.9包邮");
        bindView(R.id.action_title, false);
        bindView(R.id.action_back, v -> onBackPressed());
        bindView(R.id.action_search, true);
        bindView(R.id.action_search, v -> ARouter.getInstance().build("/bussiness/search_input").navigation());
        Free99AppBarChangeHelper changeHelper = new Free99AppBarChangeHelper(bindView(R.id.action_title), bindView(R.id.shadow_bg));
        // Sets the initial state for an unscrolled bar before any offset event arrives; later
        // offsets are forwarded from the AppBarLayout listener.
        changeHelper.onOffset(0);
        ((AppBarLayout) bindView(R.id.appbar)).addOnOffsetChangedListener((AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout>) (appBarLayout, verticalOffset) -> changeHelper.onOffset(verticalOffset));
    }

    private void initSortClick() {
        TabLayoutTabItem item0 = bindView(R.id.sort0_item);
        TabLayoutTabItem item1 = bindView(R.id.sort1_item);
        TabLayoutTabItem item2 = bindView(R.id.sort2_item);
        TabLayoutTabItem item3 = bindView(R.id.sort3_item);

        // The four items map to zone types 1 to 4 in order; a click passes autoRefresh true so the
        // list reloads for the new zone.
        item0.setTitle("精选专区").setSelectedTextSize(15, 13).setSelectTextColor(Color.WHITE, ColorUtil.parseColor("#B4DEF5"))
                .setNeedBold(true).setShowBottomLine(true).setBottomLineSize(DensityUtil.dip2px(1), DensityUtil.dip2px(20))
                .setOnClickListener(v -> chooseSort(1, true));
        item1.setTitle("9.9专区").setSelectedTextSize(15, 13).setSelectTextColor(Color.WHITE, ColorUtil.parseColor("#B4DEF5"))
                .setNeedBold(true).setShowBottomLine(true).setBottomLineSize(DensityUtil.dip2px(1), DensityUtil.dip2px(20))
                .setOnClickListener(v -> chooseSort(2, true));
        item2.setTitle("6.9专区").setSelectedTextSize(15, 13).setSelectTextColor(Color.WHITE, ColorUtil.parseColor("#B4DEF5"))
                .setNeedBold(true).setShowBottomLine(true).setBottomLineSize(DensityUtil.dip2px(1), DensityUtil.dip2px(20))
                .setOnClickListener(v -> chooseSort(3, true));
        item3.setTitle("3.9专区").setSelectedTextSize(15, 13).setSelectTextColor(Color.WHITE, ColorUtil.parseColor("#B4DEF5"))
                .setNeedBold(true).setShowBottomLine(true).setBottomLineSize(DensityUtil.dip2px(1), DensityUtil.dip2px(20))
                .setOnClickListener(v -> chooseSort(4, true));
        // Selects the first zone when the screen is built, without a refresh, because the refresh
        // layout is not bound yet.
        chooseSort(1, false);
    }

    private void chooseSort(int type, boolean autoRefresh) {
        // Tapping the zone that is already selected does nothing, so it does not trigger a second
        // refresh.
        if (nineType == type) {
            return;
        }
        nineType = type;
        // Exactly one item is marked selected, the one whose type equals nineType.
        bindView(R.id.sort0_item).setSelected(nineType == 1);
        bindView(R.id.sort1_item).setSelected(nineType == 2);
        bindView(R.id.sort2_item).setSelected(nineType == 3);
        bindView(R.id.sort3_item).setSelected(nineType == 4);

        if (autoRefresh && smartRefreshLayout != null) {
            // autoRefresh ends in onRefresh, then loadData, so page 1 of the new zone is
            // requested.
            smartRefreshLayout.autoRefresh();
        }

    }

    public void changeRank(boolean flag) {
        if (recyclerView != null) {
            // The layout manager and the adapter are swapped together so that the grid adapter is
            // always paired with the grid layout.
            recyclerView.setLayoutManager(flag ? gridLayoutManager : linearLayoutManager);
            recyclerView.setAdapter(flag ? mSearchResultGridAdapter : mSearchResultLinearAdapter);
        }
    }

    @Override
    protected void loadData() {
        // Shows the loading state before the first page arrives, and resets the page so a later
        // load-more asks for page 2.
        statusViewHelper.statusLoading();
        page = 1;
        presenter.requestCommodityList(page, nineType, smartRefreshLayout, RefreshStatus.REFRESH_DATA, statusViewHelper);
    }

    @Override
    public void updateCommodityList(List<CommodityVo> vos, RefreshStatus refreshStatus) {
        if (refreshStatus == RefreshStatus.REFRESH_DATA) {
            // A refresh replaces the data in both adapters, keeping the hidden layout in step with
            // the shown one.
            mSearchResultGridAdapter.setCollection(vos);
            mSearchResultLinearAdapter.setCollection(vos);
            // Clears a no-more state left by a previous zone or a previous refresh, so paging can
            // resume.
            smartRefreshLayout.resetNoMoreData();
            // Posting the scroll lets the new data be laid out before the list jumps back to the
            // first item.
            recyclerView.post(() -> recyclerView.scrollToPosition(0));
        } else {
            mSearchResultGridAdapter.addCollection(vos);
            mSearchResultLinearAdapter.addCollection(vos);
        }
        //返回条数不超过2条时视为没有更多数据
        Settings.setSmartRefreshNoMore(smartRefreshLayout, CollectionUtils.getSize(vos) <= 2);
    }
}
