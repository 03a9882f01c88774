/*
 * Shows one order list with a two-column feed of recommended items appended below it, both held in
 * one adapter that is fed from OrderMultiDataQueue. loadData asks the presenter for the status
 * tabs, and updateTabs builds the tab strip and starts the first order load. Every later reload
 * (tab click, pull to refresh, tap on the empty view or RefreshAkcOrderEvent) goes through
 * getOrderList. dataQueue.status decides what load-more fetches: 0 pages through orders and 1
 * pages through recommendations. Filters come from the hosting OrderIndexActivity when there is
 * one.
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
import com.tellebex.common_service.events.RefreshAkcOrderEvent;
import com.alterix.common_res.utils.adapter.SimpleGuessLikeRecyclerAdapter;
import com.alterix.common_res.utils.bean.GuessLikeCommodityVo;
import com.alterix.module_order.adapter.OrderTabRecyclerAdapter;
import com.alterix.module_order.adapter.helper.AkcOrderAdapterHelper;
import com.alterix.module_order.bean.OrderVo;
import com.alterix.module_order.bean.StatusTabVo;
import com.alterix.module_order.data.OrderMultiDataQueue;
import com.alterix.module_order.event.RefreshOrderHeaderEvent;
import com.alterix.module_order.presenter.AkcOrderListPresenter;
import com.alterix.module_order.presenter.AkcOrderListViewer;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.java.CollectionUtils;

/**
 * 自营订单列表页面
 */
public class AkcOrderListFragment extends BaseFragment implements AkcOrderListViewer {
    /**
     * Created with this fragment as its viewer, so results come back through updateTabs,
     * updateOrderList and setRecommendInfo.
     */
    @PresenterLifeCycle
    AkcOrderListPresenter presenter = new AkcOrderListPresenter(this);

    private StatusViewHelper statusViewHelper;
    private SmartRefreshLayout smartRefreshLayout;

    private OrderTabRecyclerAdapter orderTabRecyclerAdapter;

    private SimpleGuessLikeRecyclerAdapter guessLikeRecyclerAdapter;
    // status 0: 加载订单列表, 1: 加载推荐列表
    private OrderMultiDataQueue dataQueue = new OrderMultiDataQueue();

    /**
     * These hold the current order page and recommendation page. getOrderList resets both to 1,
     * and each load-more request increments its counter before sending it.
     */
    private int pageNo;
    private int pageGuessNo;

    @Override
    protected int getContentViewId() {
        return R.layout.module_order_fragment_akc_order_list;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        guessLikeRecyclerAdapter = new SimpleGuessLikeRecyclerAdapter(getActivity());
        guessLikeRecyclerAdapter.registerAdapterHelper(new AkcOrderAdapterHelper());

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        // Items of view type 520 take one of the two spans, so they sit two per row; every other
        // item spans the full width.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return (guessLikeRecyclerAdapter.getItemViewType(position) == 520
                        ? 1 : 2);
            }
        });
        RecyclerView recyclerView = bindView(R.id.recyclerView);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(guessLikeRecyclerAdapter);

        smartRefreshLayout = bindView(R.id.smartRefreshLayout);
        Settings.setSmartRefreshLayout(smartRefreshLayout);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The status left by the last order response picks which list is extended. The
                // first load-more after a refresh requests ++pageNo, which is page 2.
                if(dataQueue.status == 0) {
                    presenter.requestOrderList(++pageNo, getParams(), smartRefreshLayout, RefreshStatus.LOAD_MORE_DATA, statusViewHelper);
                } else if(dataQueue.status == 1) {
                    presenter.getRecommendList(++pageGuessNo, smartRefreshLayout, RefreshStatus.LOAD_MORE_DATA);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Besides reloading orders, this posts RefreshOrderHeaderEvent so the hosting
                // activity requests its header figures again.
                getOrderList();
                EventBus.getDefault().post(new RefreshOrderHeaderEvent());
            }

        });

        StatusViewHelper.Builder builder = new StatusViewHelper.Builder(findViewById(R.id.status_layout));
        builder.setHolderRecyclerView(recyclerView);
        builder.setEmptyText("请求出错啦~");
        // The empty view also serves as the error state, and tapping it reruns the first-page
        // load.
        builder.setEmptyClickListener(v->getOrderList());
        statusViewHelper = builder.build();
        statusViewHelper.hideBackground();
    }

    /**
     * orderTabRecyclerAdapter is only assigned in updateTabs, so this method and getParams can
     * only be used after the tabs have arrived.
     */
    private List<Integer> getOrderStatus() {
        StatusTabVo statusTabVo = orderTabRecyclerAdapter.getSelectedTabVo();
        return statusTabVo.getTypes();
    }

    private HashMap<String, Object> getParams() {
        // When hosted by OrderIndexActivity, the map starts from the activity's filter map (date
        // range and platformType). The selected tab's status list is then added, or an empty
        // string when the tab has none. platformType is removed, so this list is queried without
        // the source filter.
        HashMap<String, Object> params = new HashMap<>();
        if(getActivity() instanceof OrderIndexActivity) {
            params = ((OrderIndexActivity) getActivity()).getFilterParams();
        }
        List<Integer> orderStatus = getOrderStatus();
        params.put("orderStatus", CollectionUtils.isEmpty(orderStatus) ? "" : orderStatus);
        params.remove("platformType");
        return params;
    }

    @Override
    protected void loadData() {
        presenter.requestTabs();
    }

    private void getOrderList() {
        // Switches back to order mode and clears the adapter and both page counters before asking
        // for page 1 as a refresh, so old orders and recommendations are not shown under the
        // loading state.
        dataQueue.status = 0;
        statusViewHelper.statusLoading();
        guessLikeRecyclerAdapter.setCollection(null);
        pageNo = pageGuessNo = 1;
        presenter.requestOrderList(1, getParams(), smartRefreshLayout, RefreshStatus.REFRESH_DATA, statusViewHelper);
    }

    @Override
    public void updateTabs(List<StatusTabVo> tabList) {
        // A new tab adapter is created each time tabs arrive, replacing any earlier one along with
        // its selection.
        RecyclerView orderTabRecyclerView = bindView(R.id.tab_recyclerView);
        orderTabRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), GridLayoutManager.HORIZONTAL, false));
        orderTabRecyclerAdapter = new OrderTabRecyclerAdapter(getActivity());
        orderTabRecyclerView.setAdapter(orderTabRecyclerAdapter);

        orderTabRecyclerAdapter.setCollection(tabList);
        // A tab click moves the selection and reloads the list from page 1.
        orderTabRecyclerAdapter.setItemClickListener((position, statusTabVo) ->{
            orderTabRecyclerAdapter.setSelectedIndex(position);
            getOrderList();
        });

        getOrderList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshOrderEvent(RefreshAkcOrderEvent event) {
        getOrderList();
    }

    @Override
    public void updateOrderList(List<OrderVo> list, RefreshStatus refreshStatus) {
        // A refresh replaces the order part of the queue and clears the footer's no-more state,
        // while a load-more appends to it. In both cases the adapter gets the rebuilt merged list.
        if(refreshStatus == RefreshStatus.REFRESH_DATA) {
            dataQueue.setHeaderList(list);
            guessLikeRecyclerAdapter.setCollection(dataQueue.getMergeList());
            smartRefreshLayout.resetNoMoreData();
        } else {
            dataQueue.addHeaderList(list);
            guessLikeRecyclerAdapter.setCollection(dataQueue.getMergeList());
        }

        // A page with fewer than 10 orders ends order paging and switches load-more to
        // recommendations. With under 5 items in the adapter (for example 3 orders),
        // recommendation page 1 is requested at once and load-more stays disabled until it
        // arrives. Otherwise only the no-more state is set, and pageGuessNo is not reset here.
        if(CollectionUtils.getSize(list) < 10) {
            if(guessLikeRecyclerAdapter.getItemCount() < 5) {
                dataQueue.status = 1;
                pageGuessNo = 1;
                presenter.getRecommendList(1, smartRefreshLayout, RefreshStatus.REFRESH_DATA);
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                dataQueue.status = 1;
                Settings.setSmartRefreshNoMore(smartRefreshLayout, true);
            }
        }
    }

    @Override
    public void setRecommendInfo(List<GuessLikeCommodityVo> recommendList, RefreshStatus refreshStatus) {
        // A refresh replaces the recommendations and turns load-more back on after updateOrderList
        // disabled it, while a load-more appends. An empty batch marks no more data.
        if(refreshStatus == RefreshStatus.REFRESH_DATA) {
            dataQueue.setRecommendList(recommendList);
            guessLikeRecyclerAdapter.setCollection(dataQueue.getMergeList());
            smartRefreshLayout.setEnableLoadMore(true);
            smartRefreshLayout.resetNoMoreData();
        } else {
            dataQueue.addRecommendList(recommendList);
            guessLikeRecyclerAdapter.setCollection(dataQueue.getMergeList());
        }
        Settings.setSmartRefreshNoMore(smartRefreshLayout, CollectionUtils.isEmpty(recommendList));
    }
}
