/*
 * Shows a ranked commodity list filtered by two selectors: a row of three time tabs (type 1 to 3)
 * and a horizontal category list. setView wires the app bar, both tab rows, the list, the refresh
 * layout and the status view, then selects type 1 without loading. loadData asks the presenter for
 * categories. When they arrive through updateTabList, page 1 is loaded. Refresh and load-more send
 * the current page, the selected category and type through the presenter, and each result comes
 * back through updateCommodityList. The fields page and type are read by every request, so they
 * must hold the current choice before a request is made.
 */
package com.alterix.module_square.module.hot_top;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tellebex.common_module.base.BaseActivity;
import com.tellebex.common_module.ui.refresh.CommonFooter;
import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.tellebex.common_module.ui.status_view.StatusViewHelper;
import com.tellebex.common_module.ui.tab.TabLayoutTabItem;
import com.tellebex.common_module.utils.BarUtils;
import com.tellebex.common_module.utils.Settings;
import com.alterix.common_res.utils.bean.CategoryVo;
import com.alterix.common_res.utils.bean.CommodityVo;
import com.alterix.module_square.R;
import com.alterix.module_square.module.common.adapter.HotTopHorizontalTabAdapter;
import com.alterix.module_square.module.hot_top.adapter.HotCommodityAdapter;
import com.alterix.module_square.module.hot_top.helper.HotTopAppBarChangeHelper;
import com.alterix.module_square.module.hot_top.presenter.HotTopIndexPresenter;
import com.alterix.module_square.module.hot_top.presenter.HotTopIndexViewer;

import java.util.List;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.color.ColorUtil;
import tellebex.common.util_lib.device.DensityUtil;
import tellebex.common.util_lib.device.StatusBarUtils;
import tellebex.common.util_lib.java.CollectionUtils;

@Route(path = "/square_sub/hot_top")
public class HotTopIndexActivity extends BaseActivity implements HotTopIndexViewer {

  /**
   * Built during field initialisation with this activity as its viewer.
   */
  @PresenterLifeCycle
  HotTopIndexPresenter presenter = new HotTopIndexPresenter(this);

  /**
   *   1: 实时
   *   2: 日榜
   *   3: 昨日
   */
  private int type = 0;

  private TabLayoutTabItem hourItem;
  private TabLayoutTabItem dayItem;
  private TabLayoutTabItem yesterdayItem;
  private HotTopHorizontalTabAdapter horizontalTabAdapter;
  private HotCommodityAdapter hotCommodityAdapter;

  private SmartRefreshLayout smartRefreshLayout;
  private StatusViewHelper statusViewHelper;


  /**
   * Last page requested. onLoadMore increments it before asking, so the first load-more after page
   * 1 asks for page 2. Refresh and updateTabList set it back to 1.
   */
  private int page = 1;

  @Override
  public Activity getActivity() {
    // The result of super is discarded, and the activity itself is returned.
    super.getActivity();
    return this;
  }

  @Override
  protected void setView(@Nullable Bundle savedInstanceState) {
    setContentView(R.layout.module_square_activity_hot_top_index);

    initAppBar();
    initTab1();
    initTab2();

    RecyclerView listRecyclerView = bindView(R.id.listRecyclerView);
    listRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    listRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Each list item gets 12 dp on both sides and 5 dp below, with nothing above.
        outRect.set(
                DensityUtil.dip2px(12),
                0,
                DensityUtil.dip2px(12),
                DensityUtil.dip2px(5)
        );
      }
    });
    // type is still 0 here; chooseTab, later in setView, hands the adapter each tab's type.
    hotCommodityAdapter = new HotCommodityAdapter(getActivity(), type);
    listRecyclerView.setAdapter(hotCommodityAdapter);
    smartRefreshLayout = bindView(R.id.smartRefreshLayout);

    Settings.setSmartRefreshLayout(smartRefreshLayout);
    smartRefreshLayout.setEnableRefresh(true);
    smartRefreshLayout.setEnableLoadMore(true);
    CommonFooter footer = new CommonFooter(getActivity());
    footer.setWhiteStyle();
    smartRefreshLayout.setRefreshFooter(footer);
    smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The pre-increment both advances the field and passes the new value.
        presenter.requestCommodityList(++page, horizontalTabAdapter.getSelectedTab(), type, smartRefreshLayout, RefreshStatus.LOAD_MORE_DATA, statusViewHelper);
      }

      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The assignment resets page and passes 1 in one step.
        presenter.requestCommodityList(page = 1, horizontalTabAdapter.getSelectedTab(), type, smartRefreshLayout, RefreshStatus.REFRESH_DATA, statusViewHelper);
      }
    });

    // The status helper is built after the refresh listener is set. This works because the
    // listener reads the field only when it fires, by which time it is assigned. Tapping the empty
    // view reruns loadData, which reloads the categories as well.
    StatusViewHelper.Builder builder = new StatusViewHelper.Builder(findViewById(R.id.status_layout));
    builder.setHolderRecyclerView(listRecyclerView);
    builder.setEmptyClickListener(v -> loadData());
    statusViewHelper = builder.build();
    statusViewHelper.hideBackground();
    statusViewHelper.setWhiteStyle();

    // This must run last, because chooseTab uses the adapter and the tab items bound above.
    // Passing false skips the refresh, so loading starts from loadData instead.
    chooseTab(1, false);
  }

  private void initTab1() {
    // Each time tab selects its own type and triggers a refresh.
    hourItem = bindView(R.id.hourItem, v -> chooseTab(1, true));
    dayItem = bindView(R.id.dayItem, v -> chooseTab(2, true));
    yesterdayItem = bindView(R.id.yesterdayItem, v -> chooseTab(3, true));

    // Only hourItem starts selected, to match chooseTab(1, false) at the end of setView.
    hourItem.setShowBottomLine(true).setSelectTextColor(ColorUtil.parseColor("#ff7b00"), Color.WHITE)
            .setNeedBold(true).setShowBottomLine(false)
            .setSelectedTextSize(14, 14).setTitle("实时榜")
            .setSelected(true);

    dayItem.setShowBottomLine(true).setSelectTextColor(ColorUtil.parseColor("#ff7b00"), Color.WHITE)
            .setNeedBold(true).setShowBottomLine(false)
            .setSelectedTextSize(14, 14).setTitle("全日榜")
            .setSelected(false);

    yesterdayItem.setShowBottomLine(true).setSelectTextColor(ColorUtil.parseColor("#ff7b00"), Color.WHITE)
            .setNeedBold(true).setShowBottomLine(false)
            .setSelectedTextSize(14, 14).setTitle("昨日榜")
            .setSelected(false);
  }

  private void initTab2() {
    RecyclerView tabRecyclerView = bindView(R.id.tabRecyclerView);
    tabRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
    horizontalTabAdapter = new HotTopHorizontalTabAdapter(getActivity());
    tabRecyclerView.setAdapter(horizontalTabAdapter);
    // The clicked category is stored as the selected one. autoRefresh then runs onRefresh, which
    // reloads page 1 with the new getSelectedTab().
    horizontalTabAdapter.setItemClickListener((position, data) -> {
      horizontalTabAdapter.setSelectedCategoryId(data.categoryId);
      smartRefreshLayout.autoRefresh();
    });
  }

  private void initAppBar() {
    // The status bar height is added only from KitKat on; before that it counts as 0. The
    // background's minimum height is that height plus 106 dp.
    int i = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? StatusBarUtils.getStatusBarHeight(getActivity()) : 0;
    View appbarBgLayout = bindView(R.id.appbar_bg_layout);
    appbarBgLayout.setMinimumHeight(i + DensityUtil.dip2px(106));

    View actionBar = bindView(R.id.m_action_bar);
    BarUtils.setActionBarLayout(actionBar, 44);

    bindText(R.id.action_title, "全网热搜");
    bindView(R.id.action_title, false);

    bindView(R.id.action_back, v -> onBackPressed());

    bindView(R.id.action_search, true);
    bindView(R.id.action_search, v -> {
      ARouter.getInstance().build("/bussiness/search_input").navigation();
    });

    // onOffset(0) is applied once, so the views start in their unscrolled state before any offset
    // change arrives.
    HotTopAppBarChangeHelper helper = new HotTopAppBarChangeHelper(bindView(R.id.action_title), bindView(R.id.shadow_bg));
    helper.onOffset(0);
    AppBarLayout appbar = bindView(R.id.appbar);
    appbar.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout>() {
      @Override
      public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        helper.onOffset(i);
      }
    });
  }

  /**
   * Stores the type for later requests and passes it to the adapter. Only the matching item of the
   * three is selected. With isRefresh true, autoRefresh reloads the list through onRefresh with
   * the new type.
   */
  private void chooseTab(int type, boolean isRefresh) {
    this.type = type;
    hotCommodityAdapter.setType(type);
    hourItem.setSelected(type == 1);
    dayItem.setSelected(type == 2);
    yesterdayItem.setSelected(type == 3);

    if (isRefresh) smartRefreshLayout.autoRefresh();
  }

  @Override
  protected void loadData() {
    // Only the categories are requested here. The commodity list follows in updateTabList once
    // they arrive.
    statusViewHelper.statusLoading();

    presenter.requestTabs();
  }

  @Override
  public void updateTabList(List<CategoryVo> categoryVoList) {
    // The category list is set before getSelectedTab is read, so the request uses the adapter's
    // selection after the new list is in place.
    horizontalTabAdapter.setCollection(categoryVoList);
    page = 1;
    presenter.requestCommodityList(1, horizontalTabAdapter.getSelectedTab(), type, smartRefreshLayout, RefreshStatus.REFRESH_DATA, statusViewHelper);
  }

  @Override
  public void updateCommodityList(List<CommodityVo> data, RefreshStatus refreshStatus) {
    // A refresh replaces the list and clears the no-more state. A load-more appends instead, and a
    // null list from a failure goes to whichever call applies.
    if (refreshStatus == RefreshStatus.REFRESH_DATA) {
      hotCommodityAdapter.setCollection(data);
      smartRefreshLayout.resetNoMoreData();

      RecyclerView listRecyclerView = bindView(R.id.listRecyclerView);

      // The scroll to the top is posted, so it runs on a later pass of the UI thread, after the
      // new data is set.
      if (listRecyclerView != null) listRecyclerView.post(() -> listRecyclerView.scrollToPosition(0));
    } else {
      hotCommodityAdapter.addCollection(data);
    }

    // 数据不超过两条时显示没有更多了
    Settings.setSmartRefreshNoMore(smartRefreshLayout, CollectionUtils.getSize(data) <= 2);
  }
}
