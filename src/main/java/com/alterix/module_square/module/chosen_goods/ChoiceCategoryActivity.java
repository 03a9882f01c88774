/*
 * Shows a paged, refreshable commodity list for a category screen whose variant comes from the
 * routed intent. setView injects the type, title and source extras, builds the app bar, horizontal
 * category tabs, list and status view, then picks the header art and a DynamicTabs for the type.
 * loadData asks the presenter for the tab list; updateTabList stores it and loads page 1.
 * updateCommodityList then either replaces or appends results, depending on the RefreshStatus the
 * request carried. Tapping a tab or pulling to refresh restarts at page 1, loading more advances
 * the page, and every request passes the selected tab plus any dynamic-tab params.
 */
package com.alterix.module_square.module.chosen_goods;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tellebex.common_module.base.BaseActivity;
import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.tellebex.common_module.ui.status_view.StatusViewHelper;
import com.tellebex.common_module.utils.BarUtils;
import com.tellebex.common_module.utils.Settings;
import com.alterix.common_res.utils.adapter.LinearCommodityRecyclerAdapter;
import com.alterix.common_res.utils.bean.CategoryVo;
import com.alterix.common_res.utils.bean.CommodityVo;
import com.alterix.module_square.R;
import com.alterix.module_square.module.chosen_goods.dynamic.DynamicTabs;
import com.alterix.module_square.module.chosen_goods.dynamic.DynamicType1Tabs;
import com.alterix.module_square.module.chosen_goods.dynamic.EmptyDynamicTabs;
import com.alterix.module_square.module.chosen_goods.helper.CategoryAppBarChangeHelper;
import com.alterix.module_square.module.chosen_goods.presenter.ChoiceCategoryPresenter;
import com.alterix.module_square.module.chosen_goods.presenter.ChoiceCategoryViewer;
import com.alterix.module_square.module.common.adapter.HorizontalTabAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.device.DensityUtil;
import tellebex.common.util_lib.device.StatusBarUtils;
import tellebex.common.util_lib.java.CollectionUtils;

@Route(path = "/square_sub/choice_category")
public class ChoiceCategoryActivity extends BaseActivity implements ChoiceCategoryViewer {

    @PresenterLifeCycle
    ChoiceCategoryPresenter presenter = new ChoiceCategoryPresenter(this);

    private HorizontalTabAdapter horizontalTabAdapter;
    private LinearCommodityRecyclerAdapter linearCommodityRecyclerAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    private StatusViewHelper statusViewHelper;
    /**
     * Supplies extra request params for the screen type. It is set in the type switch in setView
     * and read with a null check, so a request made before then sends null params.
     */
    private DynamicTabs dynamicTabs;

    @Override
    public Activity getActivity() {
        super.getActivity();
        return this;
    }

    /**
     * 1-based page of the commodity list: loadCommodityData resets it to 1 and onLoadMore
     * pre-increments it, so the first load-more after a refresh asks for page 2.
     */
    private int page = 1;

    /**
     * Screen variant from the intent: 1, 2 and 3 get their own header and dynamic tabs, any other
     * value takes the default branch, and it stays 0 when the extra is absent.
     */
    @Autowired
    public  int type = 0;

    @Autowired
    public  String title = "大额券";

    /**
     * 第2 Tab需要的参数
     */
    @Autowired
    public int source;

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.module_square_activity_carefully_category_type1);
        // Injection must run before initAppBar and the type switch below, because both read the
        // injected title, type and source.
        ARouter.getInstance().inject(this);
        initAppBar();
        initTab();
        RecyclerView listRecyclerView = bindView(R.id.listRecyclerView);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        listRecyclerView.setLayoutManager(layoutManager);
        linearCommodityRecyclerAdapter = new LinearCommodityRecyclerAdapter(getActivity());
        listRecyclerView.setAdapter(linearCommodityRecyclerAdapter);

        smartRefreshLayout = bindView(R.id.smartRefreshLayout);
        Settings.setSmartRefreshLayout(smartRefreshLayout);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more keeps the current tab and params and only advances the page.
                // LOAD_MORE_DATA tells updateCommodityList to append rather than replace.
                presenter.requestCommodityList(type, ++page, horizontalTabAdapter.getSelectedTab(),
                        dynamicTabs == null ? null : dynamicTabs.getParams(), smartRefreshLayout,
                        RefreshStatus.LOAD_MORE_DATA, statusViewHelper);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull or an autoRefresh always reloads from page 1.
                loadCommodityData();
            }
        });

        final StatusViewHelper.Builder builder = new StatusViewHelper.Builder(findViewById(R.id.status_layout));
        builder.setHolderRecyclerView(listRecyclerView);
        // Tapping the empty state retries the first page.
        builder.setEmptyClickListener(v -> loadCommodityData());
        statusViewHelper = builder.build();
        statusViewHelper.setBackgroundColor(Color.WHITE);

        switch (type) {
            case 1:
                DynamicType1Tabs dynamicType1Tabs = new DynamicType1Tabs();
                dynamicType1Tabs.setSmartRefreshLayout(smartRefreshLayout);
                dynamicTabs = dynamicType1Tabs;
                dynamicTabs.createTabs(bindView(R.id.dynamic_tabs_container));
                getViewHolder().setImageResource(R.id.header_bg, R.drawable.module_square_bg_category_type1);
                break;
            case 2: {
                // A source of 0, the value left when the extra is absent, becomes 1 before it goes
                // into the params map that EmptyDynamicTabs receives.
                if (source == 0) {
                    source = 1;
                }
                final HashMap<String, Object> params = new HashMap<>();
                params.put("source", source);
                dynamicTabs = new EmptyDynamicTabs(params);
                dynamicTabs.createTabs(bindView(R.id.dynamic_tabs_container));
                getViewHolder().setImageResource(R.id.header_bg, R.drawable.module_square_bg_category_type2);
                break;
            }
            case 3:
                dynamicTabs = new EmptyDynamicTabs();
                dynamicTabs.createTabs(bindView(R.id.dynamic_tabs_container));
                getViewHolder().setImageResource(R.id.header_bg, R.drawable.module_square_bg_category_type3);
                break;
            default:
                // show no dynamicContainer
                dynamicTabs = new EmptyDynamicTabs();
                dynamicTabs.createTabs(bindView(R.id.dynamic_tabs_container));
                getViewHolder().setImageResource(R.id.header_bg, R.drawable.module_square_bg_category_type0);
                break;
        }
    }

    private void initTab() {
        RecyclerView tabRecyclerView = bindView(R.id.tabRecyclerView);
        tabRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        horizontalTabAdapter = new HorizontalTabAdapter(getActivity());
        tabRecyclerView.setAdapter(horizontalTabAdapter);
        // Selecting a tab stores its category id and triggers autoRefresh, which reaches onRefresh
        // and reloads page 1 for the new tab.
        horizontalTabAdapter.setItemClickListener((position, data) -> {
            horizontalTabAdapter.setSelectedCategoryId(data.categoryId);
            smartRefreshLayout.autoRefresh();
        });
    }

    private void initAppBar() {
        int statusBarHeight = 0;
        // Below KitKat the status bar height stays 0, so the minimum height is just 64dp.
        // Otherwise, for example, a 72px bar plus 64dp at density 3 (192px) gives 264px.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarHeight = StatusBarUtils.getStatusBarHeight(getActivity());
        }

        View appbarBgLayout = bindView(R.id.appbar_bg_layout);
        appbarBgLayout.setMinimumHeight(statusBarHeight + DensityUtil.dip2px(64));

        View actionBarLayout = bindView(R.id.m_action_bar);
        BarUtils.setActionBarLayout(actionBarLayout, 44);
        bindText(R.id.action_title, title);
        bindView(R.id.action_title, false);
        bindView(R.id.action_back, v -> onBackPressed());
        bindView(R.id.action_search, true);
        bindView(R.id.action_search, v -> ARouter.getInstance().build("/bussiness/search_input").navigation());
        CategoryAppBarChangeHelper helper = new CategoryAppBarChangeHelper(getActivity(),
                bindView(R.id.action_title),
                bindView(R.id.shadow_bg),
                bindView(R.id.action_back),
                bindView(R.id.action_search));
        // Applies the unscrolled state once before any offset event; after that, every
        // AppBarLayout offset change is forwarded so the bar's views follow the collapse.
        helper.onOffset(0);
        AppBarLayout appBarLayout = bindView(R.id.appbar);
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout>) (appBarLayout1, verticalOffset) -> helper.onOffset(verticalOffset));
    }

    @Override
    protected void loadData() {
        statusViewHelper.hide();
        // Tabs are loaded first, and the commodity list follows in updateTabList because requests
        // need the selected tab. Type 2 sends source, and any other type sends 4.
        presenter.requestTabs(type == 2 ? source : 4);
    }

    private void loadCommodityData() {
        // Shows the loading state and resets paging, so the request is for page 1 with
        // REFRESH_DATA.
        statusViewHelper.statusLoading();
        page = 1;
        presenter.requestCommodityList(type, page, horizontalTabAdapter.getSelectedTab(),
                dynamicTabs == null ? null : dynamicTabs.getParams(), smartRefreshLayout,
                RefreshStatus.REFRESH_DATA, statusViewHelper);
    }

    @Override
    public void updateTabList(List<CategoryVo> data) {
        horizontalTabAdapter.setCollection(data);
        // The list is requested only after the adapter holds the new tabs, so getSelectedTab reads
        // from this collection.
        loadCommodityData();
    }

    @Override
    public void updateCommodityList(List<CommodityVo> data, RefreshStatus event) {
        // A refresh replaces the items, clears any earlier no-more state and scrolls back to the
        // top; a load-more appends to what is shown.
        if (event == RefreshStatus.REFRESH_DATA) {
            linearCommodityRecyclerAdapter.setCollection(data);
            smartRefreshLayout.resetNoMoreData();
            final RecyclerView recyclerView = bindView(R.id.listRecyclerView);
            recyclerView.scrollToPosition(0);
        } else {
            linearCommodityRecyclerAdapter.addCollection(data);
        }
        // Two items or fewer ends paging: a page of 2 items sets no-more, while a page of 3 leaves
        // load-more enabled.
        Settings.setSmartRefreshNoMore(smartRefreshLayout, CollectionUtils.getSize(data) <= 2);
    }
}
