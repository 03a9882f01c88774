/*
 * Drives a home "square" screen: a collapsing app bar with search, message, login and strategy
 * entries, a category strip, a headline bulletin, a floating promo window and a two-column grid of
 * module blocks followed by paged recommended products. The presenter is called to request data
 * and calls back through the HomeSquareViewer methods, which write into dataQueue and push its
 * merged list to the grid adapter. The page and isLoadingData fields are shared by loadData, the
 * scroll listener and updateCommodityList, and together they keep at most one product request open
 * from this screen. EventBus login, refresh and unread-message events trigger reloads or badge
 * updates.
 */
package com.alterix.module_square;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellebex.common_impl.utils.UserUtils;
import com.tellebex.common_module.base.BaseFragment;
import com.tellebex.common_module.sensor.SensorsMap;
import com.tellebex.common_module.sensor.TrackSensorsUtils;
import com.tellebex.common_module.ui.bar.BarIconContainer;
import com.tellebex.common_module.ui.bulletinview.BulletinAdapter;
import com.tellebex.common_module.ui.bulletinview.BulletinView;
import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.tellebex.common_module.utils.BarUtils;
import com.tellebex.common_module.utils.Settings;
import com.tellebex.common_service.events.LoginEvent;
import com.tellebex.common_service.events.RefreshHomeEvent;
import com.tellebex.common_service.events.UnReadMessageEvent;
import com.tellebex.common_service.utils.RouteHandle;
import com.alterix.common_res.utils.bean.BannerVo;
import com.alterix.common_res.utils.bean.CategoryVo;
import com.alterix.common_res.utils.bean.CommodityVo;
import com.alterix.module_square.adapter.CategoryHorizontalAdapter;
import com.alterix.module_square.adapter.HeadLineAdapter;
import com.alterix.module_square.adapter.MainIndexRecyclerAdapter;
import com.alterix.module_square.adapter.helper.TypeBannerAdapterHelper;
import com.alterix.module_square.bean.HeadLine;
import com.alterix.module_square.bean.InsertVo;
import com.alterix.module_square.data.HomeMultiDataQueue;
import com.alterix.module_square.dialog.MoreCategoryPopupWindow;
import com.alterix.module_square.helper.ActionBarLayoutChangeHelper;
import com.alterix.module_square.helper.AppBarLayoutChangeHelper;
import com.alterix.module_square.presenter.HomeSquarePresenter;
import com.alterix.module_square.presenter.HomeSquareViewer;
import com.alterix.module_square.ui.ScrollToBottomRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.simplify.adapter.multi.IMultiData;
import tellebex.common.simplify.utils.Utils;
import tellebex.common.util_lib.device.DensityUtil;
import tellebex.common.util_lib.device.StatusBarFontColorUtil;
import tellebex.common.util_lib.java.CollectionUtils;

/*
 * 首页广场
 */
@Route(path = "/square/index_fragment")
public class HomeSquareFragment extends BaseFragment implements HomeSquareViewer {

    /**
     * Built with this fragment as its viewer, so every update* and showFloatWindow callback below
     * arrives from this presenter.
     */
    @PresenterLifeCycle
    HomeSquarePresenter presenter = new HomeSquarePresenter(this);

    private ActionBarLayoutChangeHelper actionBarLayoutChangeHelper;

    private ScrollToBottomRecyclerView scrollToBottomRecyclerView;
    private MainIndexRecyclerAdapter mainIndexRecyclerAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Every adapter update in this class passes getMergeList() from this queue, so the header
     * modules and the product footer are kept here and the grid only mirrors it.
     */
    private HomeMultiDataQueue dataQueue = new HomeMultiDataQueue();

    /**
     * Reset to 1 on every full or product refresh and pre-incremented before each load-more
     * request, so the first load-more asks for page 2.
     */
    private int page = 1;
    /**
     * Set before each request and then reset from the load-no-more flag when products arrive, so
     * after an empty page it stays true and blocks load-more until the next refresh.
     */
    private boolean isLoadingData = false;

    @Override
    protected void onPageInTop() {
        super.onPageInTop();
        // Black status-bar icons only for helper status 2; any other status, or a helper not yet
        // created before setView, gives white icons.
        if (actionBarLayoutChangeHelper != null && actionBarLayoutChangeHelper.getLastStatus() == 2) {
            StatusBarFontColorUtil.setStatusBarBlackFontMode(getActivity());
        }
        else {
            StatusBarFontColorUtil.setStatusBarWhiteFontMode(getActivity());
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.module_square_home_square;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        initAppBar();
        initMainRecyclerView();
    }

    /*
     * 头部搜索栏相关
     */
    private void initAppBar() {
        BarUtils.setStatusBarTopPadding(bindView(R.id.m_action_bar));
        BarUtils.setStatusBarTopPadding(bindView(R.id.appbar));
        AppBarLayout appBarLayout = bindView(R.id.appbar);
        //action bar
        actionBarLayoutChangeHelper = new ActionBarLayoutChangeHelper(getActivity(),
            bindView(R.id.m_action_bar));
        // Fed the scrolled distance minus 95dp from the offset listener below, so it sees negative
        // values until the bar has collapsed that far; 30dp is its own threshold.
        AppBarLayoutChangeHelper helper = new AppBarLayoutChangeHelper(bindView(R.id.appbar_layout2),
            bindView(R.id.appbar_layout21), bindView(R.id.appbar_layout22), DensityUtil.dip2px(30));

        bindView(R.id.appbar_layout21, view -> {
            RouteHandle.handle("http://app.example/shengqian?title=省钱攻略");
            TrackSensorsUtils.getInstance().statisCount("event_home_strategy");
        });
        // Both strategy entries open the same route and log the same event.
        bindView(R.id.appbar_layout22, view -> {
            RouteHandle.handle("http://app.example/shengqian?title=省钱攻略");
            TrackSensorsUtils.getInstance().statisCount("event_home_strategy");
        });

        // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
        // collapses, so Math.abs gives the collapsed distance in pixels.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout1, verticalOffset) -> {
            // The listener can still fire while the fragment is detached from its activity.
            if (getActivity() == null) {
                return;
            }

            int goTopAlphaEndHeight = DensityUtil.dip2px(95);
            actionBarLayoutChangeHelper.onOffset(verticalOffset);
            // Example: an offset of -100px with 95dp equal to 285px (3x density) passes -185 to
            // the helper and hides go_top.
            helper.onOffset(Math.abs(verticalOffset) - goTopAlphaEndHeight);
            if (Math.abs(verticalOffset) < goTopAlphaEndHeight) {
                // This only hides the go-top button; the grid scroll listener is what shows it.
                bindView(R.id.go_top, false);
            }
        });

        /*
         * 搜索点击
         */
        bindView(R.id.search_layout, view -> {
            ARouter.getInstance().build("/bussiness/search_input").navigation();
            TrackSensorsUtils.getInstance().statisCount("event_home_search");
        });

        /*
         * 消息中心
         */
        bindView(R.id.message_icon, view -> {
            ARouter.getInstance().build("/message/index_page").navigation();
            TrackSensorsUtils.getInstance().statisCount("event_home_msg_center");
        });

        /*
         * 登录
         */
        bindView(R.id.login_guide, view -> {
            // A logged-in user can still see a stale guide, so the click just hides it instead of
            // opening login.
            if (!UserUtils.isLogin()) {
                ARouter.getInstance().build("/login/page").navigation();
            }
            else {
                view.setVisibility(View.GONE);
            }
        });
    }

    /*
     * 分类
     */
    @Override
    public void updateCategoryList(@Nullable List<CategoryVo> categoryVoList) {
        bindView(R.id.category_container, true);

        // The layout manager and adapter are replaced on every call, so repeated category updates
        // do not stack old items.
        RecyclerView categoryRecyclerView = bindView(R.id.categoryRecyclerView);
        categoryRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
            LinearLayoutManager.HORIZONTAL, false));
        categoryRecyclerView.setNestedScrollingEnabled(false);
        CategoryHorizontalAdapter adapter = new CategoryHorizontalAdapter(getActivity());
        categoryRecyclerView.setAdapter(adapter);
        List<CategoryVo> categoryVos = new ArrayList<>();
        // A main-category entry is always first, and the popup below gets this same combined list.
        categoryVos.add(CategoryVo.newMainCategoryVo());
        categoryVos.addAll(Utils.noNull(categoryVoList));
        adapter.setCollection(categoryVos);
        adapter.setItemClickListener((position, data) -> {
            RouteHandle.handle("/bussiness/super_classification?categoryId=" + data.categoryId);
        });

        //更多分类
        bindView(R.id.more_category, view -> {
            // A new popup is created on each click, anchored to the strip and moved up by 60dp.
            new MoreCategoryPopupWindow(getActivity()).setCategoryList(categoryVos)
                .showAsDropDown(bindView(R.id.categoryRecyclerView), 0,
                DensityUtil.dip2px(-60), Gravity.TOP);
        });
    }

    @Override
    public void updateHeadLine(@Nullable List<HeadLine> headLineList) {
        BulletinView bulletinView = bindView(R.id.headline_bulletin);
        BulletinAdapter<HeadLine> adapter = new HeadLineAdapter(getActivity());
        // The list is given to the adapter as received, null included.
        adapter.setCollection(headLineList);
        bulletinView.setAdapter(adapter);
    }

    /*
     * 新人免单浮窗
     */
    @Override
    public void showFloatWindow(BannerVo bannerVo, boolean isTrackSensors) {
        if (isTrackSensors) {
            TrackSensorsUtils.getInstance().statisContent("event_home_float_window_show",
            SensorsMap.create().put("name", bannerVo.name));
        }

        // The window is made visible only when the tracking flag is true; without a banner it is
        // only hidden.
        bindView(R.id.layout_float_window, isTrackSensors);
        // Handlers and the icon are bound only when a banner is present.
        if (bannerVo == null) return;
        /*
         * 关闭按钮
         */
        bindView(R.id.float_window_close_btn, view -> {
            bindView(R.id.layout_float_window, false);
            TrackSensorsUtils.getInstance().statisContent("event_home_float_window_close",
                SensorsMap.create().put("name", bannerVo.name));
        });
        /*
         * 整体点击
         */
        bindView(R.id.layout_float_window, view -> {
            // A click anywhere on the window opens the banner's link; the close button only hides
            // the window and logs the close.
            RouteHandle.handle(bannerVo.click);
            TrackSensorsUtils.getInstance().statisContent("event_home_float_window_click",
                SensorsMap.create().put("name", bannerVo.name));
        });

        getViewHolder().loadImage(R.id.float_window_icon, bannerVo.icon);
    }

    private boolean isNewerFreeBuyFloatWindowVisible() {
        // The null check lets this run before the layout has that view.
        return bindView(R.id.layout_float_window) != null &&
            bindView(R.id.layout_float_window).getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onResumeInTop() {
        super.onResumeInTop();
        // The floating window is re-requested on resume only while it is showing; a hidden window
        // stays hidden.
        if (isNewerFreeBuyFloatWindowVisible()) {
            presenter.requestFloatWindow();
        }
    }

    /*
     * 主体
     */
    private void initMainRecyclerView() {
        scrollToBottomRecyclerView = bindView(R.id.recyclerView);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        scrollToBottomRecyclerView.setLayoutManager(manager);
        // In the two-span grid, view types 500 and 8 take one span each, so two fit side by side,
        // and every other type fills the row.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Read when layout runs; the adapter is assigned below before it is attached, so
                // it is not null here.
                MainIndexRecyclerAdapter adapter = mainIndexRecyclerAdapter;
                int viewType = adapter.getItemViewType(position);
                //these view types take half a row, all others the full row
                if (viewType == 500 || viewType == 8) {
                    return 1;
                }
                return 2;
            }
        });

        mainIndexRecyclerAdapter = new MainIndexRecyclerAdapter(getActivity());
        TypeBannerAdapterHelper helper = new TypeBannerAdapterHelper();
        mainIndexRecyclerAdapter.registerAdapterHelper(helper);
        //头部图片切换时改变 appbar 背景色
        helper.setColorChangeListener(new TypeBannerAdapterHelper.ViewBackgroundColorChangeListener(bindView(R.id.appbar)));
        scrollToBottomRecyclerView.setAdapter(mainIndexRecyclerAdapter);

        smartRefreshLayout = bindView(R.id.smartRefreshLayout);
        Settings.setSmartRefreshLayout(smartRefreshLayout);
        smartRefreshLayout.setEnableRefresh(true);
        // Built-in load-more is off because paging is driven by the last-visible-item listener
        // below.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> loadData());

        scrollToBottomRecyclerView.setLastItemScrollListener(lastVisiblePosition -> {
            // The go-top button appears once the last visible item is past position 20.
            if (lastVisiblePosition > 20) {
                bindView(R.id.go_top, true);
            }

            // Prefetches when within 8 items of the end: with 48 items, reaching position 40
            // requests the next page, and the flag blocks further calls until a response arrives.
            if (!isLoadingData && !dataQueue.isLoadNoMore() &&
                lastVisiblePosition >= (mainIndexRecyclerAdapter.getItemCount() - 8)) {
                isLoadingData = true;
                presenter.requestRecommendProductList(++page, RefreshStatus.LOAD_MORE_DATA);
            }
        });

        bindView(R.id.go_top, view -> {
            ((AppBarLayout) bindView(R.id.appbar)).setExpanded(true, false);
            scrollToBottomRecyclerView.scrollToPosition(0);
        });
    }

    @Override
    protected void loadData() {
        // Modules and page 1 of products are requested together; the loading flag stops the scroll
        // listener from asking for more during the refresh.
        presenter.requestHomeModuleData();
        isLoadingData = true;
        presenter.requestRecommendProductList(page = 1, RefreshStatus.REFRESH_DATA);
    }

    @Override
    public void updateModuleDataList(@Nullable List<IMultiData> moduleDataList) {
        // The pull-to-refresh spinner is stopped only by the module response, not by the product
        // response.
        smartRefreshLayout.finishRefresh();
        if (moduleDataList != null) {
            dataQueue.setHeaderList(moduleDataList);
            // Fresh module data clears the load-no-more state; a null list leaves the grid
            // unchanged.
            dataQueue.setLoadNoMore(false);
            mainIndexRecyclerAdapter.setCollection(dataQueue.getMergeList());
        }
    }

    @Override
    public void updateCommodityList(List<CommodityVo> commodityList, List<InsertVo> insertVos, RefreshStatus refreshStatus) {
        dataQueue.setLoadNoMore(CollectionUtils.isEmpty(commodityList));
        // A non-empty page frees the loading flag and an empty one keeps it set, so paging stops
        // at the end of the list.
        isLoadingData = dataQueue.isLoadNoMore();

        if (refreshStatus == RefreshStatus.REFRESH_DATA) {
            // A refresh replaces the footer and its insert items, while load-more appends products
            // only and ignores insertVos.
            dataQueue.setFooterList(commodityList, insertVos);
            mainIndexRecyclerAdapter.setCollection(dataQueue.getMergeList());
        }
        else {
            dataQueue.addFooterList(commodityList);
            mainIndexRecyclerAdapter.setCollection(dataQueue.getMergeList());
        }
    }

    /*
     * 登录成功通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Logging in reloads all home data and hides the login guide.
        loadData();
        updateLoginGuide();
    }

    /*
     * 刷新首页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshHomeEvent(RefreshHomeEvent event) {
        // With refreshCommodity set, only the product list is reloaded from page 1 and the modules
        // are kept.
        if (event.refreshCommodity) {
            presenter.requestRecommendProductList(page = 1, RefreshStatus.REFRESH_DATA);
        }
        else {
            loadData();
        }
    }

    /*
     * 未读消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnReadMessageEvent(UnReadMessageEvent event) {
        BarIconContainer container = bindView(R.id.message_icon);
        if (container != null) {
            // The unread mark shows only for a positive count; the null check covers events that
            // arrive before the view exists.
            container.showUnRead(event.unReadNum > 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Login state can change on other screens, so the guide is re-checked on every resume.
        updateLoginGuide();
    }

    private void updateLoginGuide() {
        // The guide is visible only while no user is logged in.
        bindView(R.id.login_guide, !UserUtils.isLogin());
    }
}
