/*
 * Lists the orders that match the trade parent id sent by OrderFindActivity. setView injects the
 * id and builds the list with FindOrderListAdapter. It then applies updateOrderList once with no
 * data. loadData asks the presenter to search, and the presenter returns its results through
 * updateOrderList. The reload button runs the same search again.
 */
package com.alterix.module_order.module.find_order;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tellebex.common_module.base.BaseBarActivity;
import com.alterix.module_order.R;
import com.alterix.module_order.bean.OrderVo;
import com.alterix.module_order.module.find_order.adapter.FindOrderListAdapter;
import com.alterix.module_order.module.find_order.presenter.OrderFindListPresenter;
import com.alterix.module_order.module.find_order.presenter.OrderFindListViewer;

import java.util.ArrayList;
import java.util.List;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.simplify.utils.Utils;
import tellebex.common.util_lib.java.CollectionUtils;

// 查询订单
@Route(path = "/order/find_list")
public class OrderFindListActivity extends BaseBarActivity implements OrderFindListViewer {

    @PresenterLifeCycle
    OrderFindListPresenter presenter = new OrderFindListPresenter(this);

    /**
     * Returns this activity, so the adapter's context is this screen and its setResult/finish
     * calls close this list.
     */
    @Override
    public Activity getActivity() {
        super.getActivity();
        return this;
    }


    private FindOrderListAdapter orderListAdapter;

    @Autowired(name = "tradeParentId")
    public String tradeParentId;

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.module_order_activity_order_find_list);
        setTitle("查询订单");
        // Must run before loadData, because the search reads tradeParentId and that field is only
        // filled from the intent here.
        ARouter.getInstance().inject(this);

        RecyclerView recyclerView = bindView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // The adapter field is assigned here and must not be null when updateOrderList runs just
        // below.
        recyclerView.setAdapter(orderListAdapter = new FindOrderListAdapter(getActivity()));

        bindView(R.id.reload_data, v -> loadData());

        // Sets up the empty-state view and the adapter contents before any search result arrives.
        updateOrderList(null);
    }

    @Override
    protected void loadData() {
        // Also called by the reload button, so each tap sends a new request with the same id.
        presenter.searchOrders(tradeParentId);
    }

    @Override
    public void updateOrderList(List<OrderVo> orderList) {
        // The empty view and the list are always shown in opposite states from the same emptiness
        // test.
        bindView(R.id.status_empty_view, CollectionUtils.isEmpty(orderList));
        bindView(R.id.recyclerView, !CollectionUtils.isEmpty(orderList));

        // A new ArrayList is built, so the adapter holds its own list and not the presenter's.
        orderListAdapter.setCollection(new ArrayList<>(Utils.noNull(orderList)));
    }
}
