/*
 * Shows a horizontal strip of commodities in one row of the multi-type list. The RecyclerView is
 * configured only when it has no adapter yet; later binds reuse that HorizontalCommodityAdapter
 * and only replace its collection. A DataChecker skips the rebind when the view already holds the
 * same data, and tapping an item opens the product detail route.
 */
package com.alterix.module_square.module.platforms.adapter.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.soso.DataChecker;
import com.tellebex.common_module.ui.recyclerView.LinearSpacingItemDecoration;
import com.tellebex.common_service.utils.RouteHandle;
import com.alterix.common_res.utils.bean.CommodityVo;
import com.alterix.module_square.R;
import com.alterix.module_square.adapter.HorizontalCommodityAdapter;

import java.util.List;

import tellebex.common.simplify.adapter.multi.BaseMultiAdapter;
import tellebex.common.simplify.adapter.multi.IAdapterHelper;
import tellebex.common.util_lib.device.DensityUtil;

public class PlatformItem4AdapterHelper implements IAdapterHelper<List<CommodityVo>> {
    private DataChecker dataChecker = new DataChecker();

    @Override
    public View newView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.module_square_item_platform_item4, parent, false);
    }

    @Override
    public void bindView(View view, int position, List<CommodityVo> data) {
        if (dataChecker.isCached(String.valueOf(view.hashCode()), data)) {
            return;
        }

        ViewHolder holder = ViewHolder.getHolder(view);
        RecyclerView recyclerView = holder.get(R.id.recyclerView);
        HorizontalCommodityAdapter adapter = (HorizontalCommodityAdapter) recyclerView.getAdapter();
        // Setup runs only on a view's first bind. Repeating it would stack another 15 dp spacing
        // decoration on every rebind, because addItemDecoration adds a decoration rather than
        // replacing one.
        if (adapter == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false));
            recyclerView.addItemDecoration(new LinearSpacingItemDecoration(DensityUtil.dip2px(15), false));
            recyclerView.setNestedScrollingEnabled(false);
            adapter = new HorizontalCommodityAdapter(view.getContext(), false);
            recyclerView.setAdapter(adapter);
        }
        adapter.setCollection(data);
        // The listener is reattached on each bind. For example, itemId 123 with source 2 routes
        // "/bussiness/product_detail?itemId=123&source=2", with the values concatenated without
        // URL encoding.
        adapter.setItemClickListener((position1, data1) -> {
            RouteHandle.handle("/bussiness/product_detail?itemId=" + data1.itemId + "&source=" + data1.source);
        });
    }

    @Override
    public List<CommodityVo> changeObject(Object data) {
        // Unchecked cast, so elements are only checked as CommodityVo when they are read.
        return (List<CommodityVo>) data;
    }

    @Override
    public void bindMultiAdapter(BaseMultiAdapter adapter) {

    }

    @Override
    public int viewType() {
        return 36;
    }
}
