/*
 * Search screen where the user types a trade parent id and opens the matching order list. The
 * submit button is enabled only while the input is longer than 6 characters. Submitting hides the
 * keyboard and routes to "/order/find_list" with the text as the "tradeParentId" extra, using
 * request code 0. When that screen comes back with RESULT_OK (the list adapter sets it after a
 * successful recovery), the input is cleared. The presenter adds no behaviour here.
 */
package com.alterix.module_order.module.find_order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tellebex.common_module.base.BaseBarActivity;
import com.alterix.module_order.R;
import com.alterix.module_order.module.find_order.presenter.OrderFindPresenter;
import com.alterix.module_order.module.find_order.presenter.OrderFindViewer;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.device.SoftInputUtils;

// 查询订单
@Route(path = "/order/find")
public class OrderFindActivity extends BaseBarActivity implements OrderFindViewer, TextWatcher {

    @PresenterLifeCycle
    OrderFindPresenter presenter = new OrderFindPresenter(this);

    /**
     * Returns this activity. doSearch passes it to ARouter, so the list screen's result comes back
     * to onActivityResult here.
     */
    @Override
    public Activity getActivity() {
        super.getActivity();
        return this;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.module_order_activity_order_find);

        setTitle("查询订单");

        ((EditText) bindView(R.id.order_input)).addTextChangedListener(this);

        // The click only starts the search; whether the button is enabled is decided in
        // afterTextChanged.
        bindView(R.id.order_submit_btn, v -> doSearch());
    }

    @Override
    protected void loadData() {

    }

    /**
     * Request code 0 must match the check in onActivityResult, or the input is never cleared after
     * a recovery.
     */
    private void doSearch() {
        SoftInputUtils.hideSoftInput(bindView(R.id.order_input));
        String tradeParentId = getViewText(R.id.order_input);

        ARouter.getInstance()
                .build("/order/find_list")
                .withString("tradeParentId", tradeParentId)
                .navigation(getActivity(), 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Needs at least 7 characters: "1234567" enables the button, while "123456" leaves it
        // disabled.
        bindEnable(R.id.order_submit_btn, s.length() > 6);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Clearing the text also runs afterTextChanged with length 0, which disables the submit
        // button again.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            bindText(R.id.order_input, "");
        }
    }
}
