/*
 * Item adapter for OrderFindListActivity. Rows are drawn by a TypeOrderAdapterHelper subclass,
 * which adds a recover button after the base binding. The button is visible only when the order's
 * userCode is empty or "0". A tap calls Http.findOrder with the order's platform type, platform id
 * and gather id. On success the adapter shows a toast. If its context is an Activity, it sets
 * RESULT_OK and finishes that activity, and OrderFindActivity then clears its input.
 */
package com.alterix.module_order.module.find_order.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.tellebex.common_module.helper.ViewHolder;
import com.alterix.module_order.R;
import com.alterix.module_order.adapter.helper.TypeOrderAdapterHelper;
import com.alterix.module_order.bean.OrderVo;
import com.alterix.module_order.http.Http;

import org.json.JSONObject;

import tellebex.common.api_client_lib.callback.EmptyToastResponse;
import tellebex.common.simplify.adapter.multi.BaseMultiAdapter;
import tellebex.common.simplify.adapter.multi.IMultiData;
import tellebex.common.util_lib.java.TextUtil;

public class FindOrderListAdapter extends BaseMultiAdapter<IMultiData> {

    public FindOrderListAdapter(Context context) {
        super(context);

        registerAdapterHelper(new TypeOrderAdapterHelper() {
            @Override
            public void bindView(View itemView, int position, OrderVo orderBean) {
                // The base helper fills the shared order row first, and only then is the button's
                // visibility adjusted.
                super.bindView(itemView, position, orderBean);

                ViewHolder holder = ViewHolder.getHolder(itemView);
                // An empty userCode or "0" shows the button; any other value, such as "123", hides
                // it.
                holder.setVisible(R.id.order_find_btn, TextUtil.isEmpty(orderBean.userCode) || "0".equals(orderBean.userCode));
                holder.setClickListener(R.id.order_find_btn, v -> {
                    Http.findOrder(orderBean.platformType, orderBean.platformId, orderBean.gatherId).execute(new EmptyToastResponse() {
                        @Override
                        public void onResponseSuccess(int code, JSONObject data) {
                            super.onResponseSuccess(code, data);
                            // Uses the application context, so the toast still shows after the
                            // activity is finished just below.
                            if (FindOrderListAdapter.this.getContext() != null) {
                                Toast.makeText(FindOrderListAdapter.this.getContext().getApplicationContext(), "订单找回成功", Toast.LENGTH_SHORT).show();
                            }
                            // The context is the activity passed in by OrderFindListActivity, so
                            // this branch closes the list with RESULT_OK.
                            if (FindOrderListAdapter.this.getContext() instanceof Activity) {
                                ((Activity) FindOrderListAdapter.this.getContext()).setResult(Activity.RESULT_OK);
                                ((Activity) FindOrderListAdapter.this.getContext()).finish();
                            }
                        }
                    });
                });
            }
        });
    }
}
