/*
 * Order search screen routed at "/order/search". Typing in the search field switches the one
 * action button between "查询" (search) and "取消" (cancel). Tapping it hides the keyboard, then
 * either closes the screen when the field is empty or asks the presenter to search. The presenter
 * reports back through updateOrderList, which toggles the empty view against the list and picks an
 * adapter helper from the first order. A RefreshAkcOrderEvent reruns the same search with the
 * current text.
 */
package com.alterix.module_order.module.search;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tellebex.common_module.base.BaseBarActivity;
import com.tellebex.common_service.events.RefreshAkcOrderEvent;
import com.alterix.module_order.R;
import com.alterix.module_order.adapter.OrderListAdapter;
import com.alterix.module_order.adapter.helper.AkcOrderAdapterHelper;
import com.alterix.module_order.adapter.helper.TypeOrderAdapterHelper;
import com.alterix.module_order.bean.OrderVo;
import com.alterix.module_order.module.search.presenter.OrderSearchPresenter;
import com.alterix.module_order.module.search.presenter.OrderSearchViewer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.simplify.utils.Utils;
import tellebex.common.util_lib.device.SoftInputUtils;
import tellebex.common.util_lib.java.CollectionUtils;
import tellebex.common.util_lib.java.TextUtil;

@Route(path = "/order/search")
public class OrderSearchActivity extends BaseBarActivity implements OrderSearchViewer, TextWatcher {

    @PresenterLifeCycle
    OrderSearchPresenter presenter = new OrderSearchPresenter(this);

    private OrderListAdapter orderListAdapter;

    /**
     * Calls super but returns the activity itself, so the presenter and adapter always get this
     * screen as their context.
     */
    @Nullable
    @Override
    public Activity getActivity() {
        super.getActivity();
        return this;
    }

    @Override
    protected int getActionBarLayoutId() {
        return R.layout.module_order_layout_order_search_action_bar;
    }

    @Override
    protected boolean darkMode() {
        return true;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.module_order_activity_order_search);

        ((EditText) bindView(R.id.search_content)).addTextChangedListener(this);

        // The same button both searches and cancels; loadOrders tells the two cases apart by
        // whether the field is empty.
        bindView(R.id.action_search, view -> loadOrders());

        RecyclerView viewById = bindView(R.id.recyclerView);
        viewById.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        viewById.setAdapter(orderListAdapter = new OrderListAdapter(getActivity()));
    }

    @Override
    protected void loadData() {

    }

    /**
     * An empty field means the button showed "取消", so the screen is left instead of searching. A
     * refresh event arriving while the field is empty therefore also closes the screen.
     */
    private void loadOrders() {
        SoftInputUtils.hideSoftInput(bindView(R.id.search_content));
        String searchContent = getViewText(R.id.search_content);
        if (TextUtil.isEmpty(searchContent)) {
            onBackPressed();
            return;
        }
        presenter.searchOrders(searchContent);
    }

    /**
     * Delivered on the main thread because loadOrders touches views and the keyboard.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshOrderEvent(RefreshAkcOrderEvent event) {
        loadOrders();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any non-empty text, even a single space, makes the button read "查询".
        boolean hasContent = s.length() > 0;
        bindText(R.id.action_search, hasContent ? "查询" : "取消");
    }

    @Override
    public void updateOrderList(List<OrderVo> result) {
        // The empty view's icon and "未查到该订单" (order not found) text are set on every update,
        // before visibility is toggled.
        getViewHolder().setImageResource(R.id.empty_inc, R.drawable.module_order_ic_not_find_order_empty_icon2);
        getViewHolder().setText(R.id.empty_text, "未查到该订单");
        bindView(R.id.status_empty_view, CollectionUtils.isEmpty(result));
        bindView(R.id.recyclerView, !CollectionUtils.isEmpty(result));
        // The helper depends only on the first order: if it has non-empty akcIds the whole list
        // uses AkcOrderAdapterHelper. A null or empty list, or a first order without akcIds, gets
        // TypeOrderAdapterHelper.
        orderListAdapter.registerAdapterHelper(!CollectionUtils.isEmpty(result) && !TextUtil.isEmpty(result.get(0).akcIds) ?
                new AkcOrderAdapterHelper() :
                new TypeOrderAdapterHelper());
        // The adapter gets its own ArrayList copy, so it does not share the list object from the
        // response.
        orderListAdapter.setCollection(new ArrayList<>(Utils.noNull(result)));
    }
}
