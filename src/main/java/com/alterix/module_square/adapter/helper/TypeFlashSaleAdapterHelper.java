/*
 * Binds the flash-sale block under view type 6 from a JSON object. "targetTimestamp" drives a
 * countdown, and "list" holds the commodities shown in a horizontal RecyclerView. When the
 * countdown finishes, a RefreshHomeEvent is posted on the default EventBus. The inner RecyclerView
 * is configured once per item view and reused on later binds, and identical JSON on the same view
 * skips the bind entirely.
 */
package com.alterix.module_square.adapter.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.reflect.TypeToken;
import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.soso.DataChecker;
import com.tellebex.common_module.ui.recyclerView.LinearSpacingItemDecoration;
import com.tellebex.common_service.events.RefreshHomeEvent;
import com.tellebex.common_service.utils.RouteHandle;
import com.alterix.common_res.utils.bean.CommodityVo;
import com.alterix.module_square.R;
import com.alterix.module_square.adapter.FlashSaleItemAdapter;
import com.alterix.module_square.ui.CountDownTimeView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tellebex.common.api_client_lib.json.JsonObjectHelper;
import tellebex.common.api_client_lib.utils.GsonUtils;
import tellebex.common.simplify.adapter.ItemClickListener;
import tellebex.common.simplify.adapter.multi.BaseMultiAdapter;
import tellebex.common.simplify.adapter.multi.IAdapterHelper;
import tellebex.common.util_lib.device.DensityUtil;

/**
 * @Package com.alterix.module_square.adapter.helper
 */
public class TypeFlashSaleAdapterHelper implements IAdapterHelper<String> {

    /**
     * Keyed by the view's hashCode, so a recycled view showing the same JSON is left untouched.
     */
    private DataChecker dataChecker = new DataChecker();

    @Override
    public void bindMultiAdapter(BaseMultiAdapter adapter) {
    }

    @Override
    public int viewType() {
        return 6;
    }

    @Override
    public View newView(Context context, ViewGroup parent, int position) {
        return LayoutInflater.from(context).inflate(R.layout.module_square_item_home_adapter_flash_sale_item, parent, false);
    }

    @Override
    public void bindView(View view, int position, String json) {
        if (dataChecker.isCached(String.valueOf(view.hashCode()), json)) {
            return;
        }

        ViewHolder holder = ViewHolder.getHolder(view);
        JsonObjectHelper helper = new JsonObjectHelper(json);

        CountDownTimeView countDown = holder.get(R.id.countDownTimeView);
        // A missing timestamp defaults to the current time, which leaves the countdown nothing to
        // count.
        countDown.startCountDown(helper.optLong("targetTimestamp", System.currentTimeMillis()));
        // The finish listener is replaced on each bind that passes the cache check.
        countDown.setCountDownFinishListener(v -> {
            EventBus.getDefault().post(new RefreshHomeEvent());
        });

        RecyclerView recyclerView = holder.get(R.id.recyclerView);
        // A null adapter marks the first bind of this item view. Any other adapter type attached
        // here would throw ClassCastException.
        FlashSaleItemAdapter flashSaleAdapter = (FlashSaleItemAdapter) recyclerView.getAdapter();
        if (flashSaleAdapter == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
            // This setup must happen only once, because addItemDecoration adds another decoration
            // on each call and the 15dp spacing would stack on every rebind.
            recyclerView.addItemDecoration(new LinearSpacingItemDecoration(DensityUtil.dip2px(15), false));
            recyclerView.setNestedScrollingEnabled(false);
            flashSaleAdapter = new FlashSaleItemAdapter(view.getContext());
            recyclerView.setAdapter(flashSaleAdapter);
        }
        // The whole list is replaced from the "list" field on each bind that passes the cache
        // check.
        flashSaleAdapter.setCollection(GsonUtils.fromJson(helper.optString("list"), new TypeToken<List<CommodityVo>>() {
        }));
        // A tap on a flash-sale commodity opens the same product-detail route as a commodity row,
        // with itemId and source.
        flashSaleAdapter.setItemClickListener((ItemClickListener<CommodityVo>) (position1, item) -> ARouter.getInstance().build("/bussiness/product_detail")
                .withString("itemId", item.itemId)
                .withInt("source", item.source)
                .navigation());

        // The "more" area routes to the full flash-sale page.
        holder.setClickListener(R.id.more_rel, v -> {
            RouteHandle.handle("/square_sub/flash_sale");
        });
    }

    @Override
    public String changeObject(Object object) {
        return (String) object;
    }
}
