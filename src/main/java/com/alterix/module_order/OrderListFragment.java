/*
 * Shows the orders for the selected status tab in a two-column grid and appends recommended items
 * once the orders run out. loadData only asks for the tabs, and updateTabs builds the tab strip
 * and then starts the first order request, so every order load runs after the tab adapter exists.
 * Results come back through updateOrderList and setRecommendInfo, which push the queue's merged
 * list into one adapter. dataQueue.status decides whether load-more fetches the next order page
 * (0) or the next recommendation page (1). Pull-to-refresh, the error view, a tab click and
 * RefreshOrderEvent all restart from page 1 through getOrderList.
 */
package com.alterix.module_order;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tellebex.common_module.base.BaseFragment;
import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.tellebex.common_module.ui.status_view.StatusViewHelper;
import com.tellebex.common_module.utils.Settings;
import com.alterix.common_res.utils.adapter.SimpleGuessLikeRecyclerAdapter;
import com.alterix.common_res.utils.bean.GuessLikeCommodityVo;
import com.alterix.module_order.adapter.OrderTabRecyclerAdapter;
import com.alterix.module_order.adapter.helper.TypeOrderAdapterHelper;
import com.alterix.module_order.bean.OrderVo;
import com.alterix.module_order.bean.StatusTabVo;
import com.alterix.module_order.data.OrderMultiDataQueue;
import com.alterix.module_order.event.RefreshOrderEvent;
import com.alterix.module_order.event.RefreshOrderHeaderEvent;
import com.alterix.module_order.presenter.OrderListPresenter;
import com.alterix.module_order.presenter.OrderListViewer;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.java.CollectionUtils;

/**
 * 功能：我的订单 列表数据fragment
 */

public class OrderListFragment extends BaseFragment implements OrderListViewer {
  /**
   * The presenter gets this fragment as its OrderListViewer, so its results arrive through the
   * callbacks below.
   */
  @PresenterLifeCycle
  OrderListPresenter presenter = new OrderListPresenter(this);

  private SmartRefreshLayout smartRefreshLayout;
  private StatusViewHelper statusViewHelper;

  private SimpleGuessLikeRecyclerAdapter guessLikeRecyclerAdapter;
  private OrderTabRecyclerAdapter orderTabRecyclerAdapter;

  /**
   * Holds the order list and the recommendation list that the single grid adapter shows together,
   * plus the status flag that steers load-more.
   */
  private OrderMultiDataQueue dataQueue = new OrderMultiDataQueue();
  /**
   * Page counters for orders and recommendations; getOrderList resets both to 1, and each
   * load-more pre-increments the one that matches the status.
   */
  private int pageNo, pageGuessNo;

  @Override
  protected int getContentViewId() {
    return R.layout.module_order_fragment_akc_order_list;
  }

  @Override
  protected void setView(@Nullable Bundle savedInstanceState) {
    final int spanCount = 2;
    guessLikeRecyclerAdapter = new SimpleGuessLikeRecyclerAdapter(getActivity());
    guessLikeRecyclerAdapter.registerAdapterHelper(new TypeOrderAdapterHelper());
    GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), spanCount, LinearLayoutManager.VERTICAL, false);
    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        // 类型为 520 的条目占一列，其余占满一行
        return guessLikeRecyclerAdapter.getItemViewType(position) == 520 ? 1 : spanCount;
      }
    });
    RecyclerView recyclerView = bindView(R.id.recyclerView);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(guessLikeRecyclerAdapter);

    smartRefreshLayout = bindView(R.id.smartRefreshLayout);
    Settings.setSmartRefreshLayout(smartRefreshLayout);
    smartRefreshLayout.setEnableRefresh(true);
    smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // 0: 加载订单列表，1: 加载猜你喜欢
        if (dataQueue.status == 0) {
          // pageNo was set to 1 by the first request, so the first load-more asks for page 2.
          presenter.requestOrderList(++pageNo, getParams(), smartRefreshLayout, RefreshStatus.LOAD_MORE_DATA, statusViewHelper);
        } else if (dataQueue.status == 1) {
          presenter.getRecommendList(++pageGuessNo, smartRefreshLayout, RefreshStatus.LOAD_MORE_DATA);
        }
      }

      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getOrderList();
        // A refresh also posts RefreshOrderHeaderEvent so that any subscriber can reload its own
        // part of the screen.
        EventBus.getDefault().post(new RefreshOrderHeaderEvent());
      }
    });

    StatusViewHelper.Builder builder = new StatusViewHelper.Builder(findViewById(R.id.status_layout));
    builder.setHolderRecyclerView(recyclerView);
    builder.setEmptyText("请求出错啦~");
    // Clicking the error view retries the whole first-page load.
    builder.setEmptyClickListener(v -> getOrderList());
    statusViewHelper = builder.build();
    statusViewHelper.hideBackground();
  }

  private List<Integer> getOrderStatus() {
    // Reads the tab adapter, which exists only after updateTabs has run, so the order requests
    // depend on the tabs having loaded first.
    return orderTabRecyclerAdapter.getSelectedTabVo().getTypes();
  }

  private HashMap<String, Object> getParams() {
    HashMap<String, Object> params = new HashMap<>();
    // When the host is OrderIndexActivity, its filter map is the one returned and orderStatus is
    // written into it; otherwise a new empty map is used.
    if (getActivity() instanceof OrderIndexActivity){
      params = ((OrderIndexActivity)getActivity()).getFilterParams();
    }
    List<Integer> selectedTypes = getOrderStatus();
    // An empty tab type list still adds the key, with a null value.
    params.put("orderStatus", CollectionUtils.isEmpty(selectedTypes) ? null : selectedTypes);
    return params;
  }

  @Override
  protected void loadData() {
    presenter.requestTabs();
  }

  /**
   * common 获取订单列表的初始化请求
   */
  private void getOrderList() {
    // The flag is reset to 0 so that load-more fetches orders again after an earlier switch to
    // recommendations.
    dataQueue.status = 0;
    statusViewHelper.statusLoading();
    // The old rows are cleared before loading, so a new tab does not show the previous tab's
    // orders while its request runs.
    guessLikeRecyclerAdapter.setCollection(null);
    this.pageNo = 1;
    this.pageGuessNo = 1;
    presenter.requestOrderList(1, getParams(), smartRefreshLayout, RefreshStatus.REFRESH_DATA, statusViewHelper);
  }

  @Override
  public void updateTabs(List<StatusTabVo> tabs) {
    //生成带回调绑定事件的 adapter 并设置数据
    RecyclerView orderTabRecyclerView = bindView(R.id.tab_recyclerView);
    orderTabRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false));
    orderTabRecyclerAdapter = new OrderTabRecyclerAdapter(getActivity());
    orderTabRecyclerView.setAdapter(orderTabRecyclerAdapter);
    orderTabRecyclerAdapter.setCollection(tabs);
    // The tab is marked as selected before the reload, so getParams picks up that tab's types.
    orderTabRecyclerAdapter.setItemClickListener((position, tabVo) -> {
      orderTabRecyclerAdapter.setSelectedIndex(position);
      getOrderList();
    });

    //初始化请求展示数据
    getOrderList();
  }

  /**
   * Runs on the main thread because getOrderList changes views.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onRefreshOrderEvent(RefreshOrderEvent event) {
    getOrderList();
  }

  /**
   * 设置订单展示的list
   */
  @Override
  public void updateOrderList(List<OrderVo> orderList, RefreshStatus status) {
    if (status == RefreshStatus.REFRESH_DATA){
      // A refresh replaces the stored orders and clears the no-more state, while a load-more
      // appends the new page.
      dataQueue.setHeaderList(orderList);
      guessLikeRecyclerAdapter.setCollection(dataQueue.getMergeList());
      smartRefreshLayout.resetNoMoreData();
    } else {
      dataQueue.addHeaderList(orderList);
      guessLikeRecyclerAdapter.setCollection(dataQueue.getMergeList());
    }
    // A page with fewer than 10 orders counts as the last one. For example, with 3 orders and 3
    // rows, the count is below 5, so recommendations load from page 1 and load-more is off until
    // they arrive. With 12 rows, the footer is set to no-more instead. In both cases the status
    // becomes 1, so any later load-more fetches recommendations.
    if (CollectionUtils.getSize(orderList) < 10){
      if (guessLikeRecyclerAdapter.getItemCount() < 5 ) {
        dataQueue.status = 1;
        presenter.getRecommendList(pageGuessNo = 1, smartRefreshLayout, RefreshStatus.REFRESH_DATA);
        smartRefreshLayout.setEnableLoadMore(false);
      } else {
        dataQueue.status = 1;
        Settings.setSmartRefreshNoMore(smartRefreshLayout, true);
      }
    }
  }

  /**
   * 设置猜你喜欢展示的recyclerView
   */
  @Override
  public void setRecommendInfo(List<GuessLikeCommodityVo> mCommoditis, RefreshStatus status) {
    if (status == RefreshStatus.REFRESH_DATA){
      dataQueue.setRecommendList(mCommoditis);
      guessLikeRecyclerAdapter.setCollection(dataQueue.getMergeList());
      // Turns load-more back on after updateOrderList disabled it while the first recommendation
      // page loaded.
      smartRefreshLayout.setEnableLoadMore(true);
      smartRefreshLayout.resetNoMoreData();
    } else {
      dataQueue.addRecommendList(mCommoditis);
      guessLikeRecyclerAdapter.setCollection(dataQueue.getMergeList());
    }
    // An empty recommendation page marks the list as having no more data.
    Settings.setSmartRefreshNoMore(smartRefreshLayout, CollectionUtils.isEmpty(mCommoditis));
  }
}
