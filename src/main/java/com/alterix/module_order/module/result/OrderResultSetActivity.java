/*
 * Shows the orders for an orderId and platformType received as route extras. setView injects both
 * values and builds the list with OrderListAdapter and a plain TypeOrderAdapterHelper, so rows
 * have no recover button. loadData sends both values to the presenter, and the results come back
 * through updateOrderList. Unlike OrderFindListActivity, setView never calls updateOrderList
 * itself. The empty view and list therefore keep their layout visibility until the first result
 * arrives.
 */
package com.alterix.module_order.module.result;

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
import com.alterix.module_order.adapter.OrderListAdapter;
import com.alterix.module_order.adapter.helper.TypeOrderAdapterHelper;
import com.alterix.module_order.bean.OrderVo;
import com.alterix.module_order.module.result.presenter.OrderResultSetPresenter;
import com.alterix.module_order.module.result.presenter.OrderResultSetViewer;

import java.util.ArrayList;
import java.util.List;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.simplify.utils.Utils;
import tellebex.common.util_lib.java.CollectionUtils;

// 查询订单详情
@Route(path = "/order/result_set")
public class OrderResultSetActivity extends BaseBarActivity implements OrderResultSetViewer {

    @PresenterLifeCycle
    OrderResultSetPresenter presenter = new OrderResultSetPresenter(this);

    @Override
    public Activity getActivity() {
        super.getActivity();
        return this;
    }


    private OrderListAdapter orderListAdapter;

    @Autowired(name = "platformType")
    public int platformType;

    @Autowired(name = "orderId")
    public String orderId;

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.module_order_activity_order_result_set);
        setTitle("订单详情");
        // Must run before loadData, which reads both orderId and platformType.
        ARouter.getInstance().inject(this);

        RecyclerView recyclerView = bindView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(orderListAdapter = new OrderListAdapter(getActivity()));
        // Only the base helper is registered, so each row uses the shared order binding without
        // extra controls.
        orderListAdapter.registerAdapterHelper(new TypeOrderAdapterHelper());

        bindView(R.id.reload_data, v -> loadData());
    }

    @Override
    protected void loadData() {
        // The reload button runs this same search again with the injected values.
        presenter.searchOrders(orderId, platformType);
    }

    @Override
    public void updateOrderList(List<OrderVo> orderList) {
        // The empty view and the list are shown in opposite states, and the adapter gets its own
        // copy of the results.
        bindView(R.id.status_empty_view, CollectionUtils.isEmpty(orderList));
        bindView(R.id.recyclerView, !CollectionUtils.isEmpty(orderList));

        orderListAdapter.setCollection(new ArrayList<>(Utils.noNull(orderList)));
    }
}
