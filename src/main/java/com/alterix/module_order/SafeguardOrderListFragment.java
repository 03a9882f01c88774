/*
 * Shows one fixed, filtered order query with no status tabs, and appends recommended items when
 * the orders run out, using the same presenter callbacks and merged data queue as the tabbed list.
 * setView reads safeguardRightsType, source and time from the fragment arguments, and each order
 * request passes them to the presenter. loadData starts the page-1 request and is reused by
 * pull-to-refresh and the error view. dataQueue.status sends load-more to either order pages (0)
 * or recommendation pages (1).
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
import com.alterix.module_order.adapter.helper.TypeOrderAdapterHelper;
import com.alterix.module_order.bean.OrderVo;
import com.alterix.module_order.bean.StatusTabVo;
import com.alterix.module_order.data.OrderMultiDataQueue;
import com.alterix.module_order.presenter.OrderListPresenter;
import com.alterix.module_order.presenter.OrderListViewer;

import java.util.List;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.java.CollectionUtils;

public class SafeguardOrderListFragment extends BaseFragment implements OrderListViewer {
  @PresenterLifeCycle
  OrderListPresenter presenter = new OrderListPresenter(this);

  private SmartRefreshLayout smartRefreshLayout;
  private StatusViewHelper statusViewHelper;

  private SimpleGuessLikeRecyclerAdapter guessLikeRecyclerAdapter;

  private OrderMultiDataQueue dataQueue = new OrderMultiDataQueue();
  
  private int pageNo, pageGuessNo;
  
  /**
   * These three query values come from the arguments in setView and are then sent unchanged with
   * every order request.
   */
  private int safeguardRightsType;
  private int source;
  private long time = 0;

  @Override
  protected int getContentViewId() {
    return R.layout.module_order_fragment_order_list;
  }

  @Override
  protected void setView(@Nullable Bundle savedInstanceState) {
    // The arguments are read here, before loadData can use them; a missing key gives 0 under the
    // Bundle defaults.
    this.safeguardRightsType = getNoNullArguments().getInt("safeguardRightsType");
    this.source = getNoNullArguments().getInt("source");
    this.time = getNoNullArguments().getLong("time");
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
          // pageNo starts at 1 after loadData, so the first load-more asks for page 2 with the
          // same query values.
          presenter.requestOrderList(++pageNo, safeguardRightsType, source, time, smartRefreshLayout, RefreshStatus.LOAD_MORE_DATA, statusViewHelper);
        } else if (dataQueue.status == 1) {
          presenter.getRecommendList(++pageGuessNo, smartRefreshLayout, RefreshStatus.LOAD_MORE_DATA);
        }
      }

      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh reruns the same first-page load as the initial one.
        loadData();
      }
    });

    StatusViewHelper.Builder builder = new StatusViewHelper.Builder(findViewById(R.id.status_layout));
    builder.setHolderRecyclerView(recyclerView);
    builder.setEmptyText("请求出错啦~");
    builder.setEmptyClickListener(v -> loadData());
    statusViewHelper = builder.build();
    statusViewHelper.hideBackground();
  }

  @Override
  protected void loadData() {
    // Unlike the tabbed list, the adapter keeps its current rows until the REFRESH_DATA response
    // replaces them.
    dataQueue.status = 0;
    statusViewHelper.statusLoading();
    this.pageNo = 1;
    this.pageGuessNo = 1;
    presenter.requestOrderList(1, safeguardRightsType, source, time, smartRefreshLayout, RefreshStatus.REFRESH_DATA, statusViewHelper);
  }

  /**
   * No tabs are requested or shown here, so this callback does nothing.
   */
  @Override
  public void updateTabs(List<StatusTabVo> tabs) {

  }

  /**
   * 设置订单展示的list
   */
  @Override
  public void updateOrderList(List<OrderVo> orderList, RefreshStatus status) {
    // A refresh replaces the orders and clears the no-more state, while a load-more appends to
    // them.
    if (status == RefreshStatus.REFRESH_DATA){
      dataQueue.setHeaderList(orderList);
      guessLikeRecyclerAdapter.setCollection(dataQueue.getMergeList());
      smartRefreshLayout.resetNoMoreData();
    } else {
      dataQueue.addHeaderList(orderList);
      guessLikeRecyclerAdapter.setCollection(dataQueue.getMergeList());
    }
    // Fewer than 10 orders means the orders have run out. If the grid then has fewer than 5 rows,
    // recommendations load from page 1 with load-more disabled. Otherwise the footer shows
    // no-more. Either way the status becomes 1.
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
      // Turns load-more back on after updateOrderList disabled it for the first recommendation
      // page.
      smartRefreshLayout.setEnableLoadMore(true);
      smartRefreshLayout.resetNoMoreData();
    } else {
      dataQueue.addRecommendList(mCommoditis);
      guessLikeRecyclerAdapter.setCollection(dataQueue.getMergeList());
    }
    // An empty page of recommendations sets the no-more state.
    Settings.setSmartRefreshNoMore(smartRefreshLayout, CollectionUtils.isEmpty(mCommoditis));
  }
}
