/*
 * Shows a JSON list of commodities in a horizontal strip with a "more" link. Tapping a commodity
 * opens the /square_sub/tiktok page with that commodity passed as a serializable extra. Tapping
 * "more" routes to the same path through RouteHandle. Its view type, 5, matches the "trill" module
 * in Types.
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
import com.tellebex.common_service.utils.RouteHandle;
import com.alterix.common_res.utils.bean.CommodityVo;
import com.alterix.module_square.R;
import com.alterix.module_square.adapter.HorizontalCommodityAdapter;

import java.util.List;

import tellebex.common.api_client_lib.utils.GsonUtils;
import tellebex.common.simplify.adapter.multi.BaseMultiAdapter;
import tellebex.common.simplify.adapter.multi.IAdapterHelper;
import tellebex.common.util_lib.device.DensityUtil;

/*
 * tiktok 的TYPE
 */

public class TypeTiktokAdapterHelper implements IAdapterHelper<String> {
    private DataChecker dataChecker = new DataChecker();

    @Override
    public View newView(final Context context, final ViewGroup parent, final int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.module_square_item_home_adapter_better_product_item, parent, false);
    }

    @Override
    public void bindView(View convertView, int position, String json) {
        // Skips rebinding when dataChecker reports this view's hash code as cached with the same
        // JSON.
        if (dataChecker.isCached(String.valueOf(convertView.hashCode()), json)) {
            return;
        }
        ViewHolder holder = ViewHolder.getHolder(convertView);
        RecyclerView recyclerView = holder.get(R.id.recyclerView);
        HorizontalCommodityAdapter adapter = (HorizontalCommodityAdapter) recyclerView.getAdapter();
        // A null adapter marks a view not yet set up. Only then are the layout manager, the 15dp
        // spacing decoration and the adapter installed, so recycled views keep their adapter and
        // do not stack extra decorations.
        if (adapter == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(convertView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.addItemDecoration(new LinearSpacingItemDecoration(DensityUtil.dip2px(15), false));
            // Turning off nested scrolling stops horizontal scrolls inside the strip from being
            // passed on to an enclosing scrolling parent.
            recyclerView.setNestedScrollingEnabled(false);
            adapter = new HorizontalCommodityAdapter(convertView.getContext(), true);
            recyclerView.setAdapter(adapter);
        }
        List<CommodityVo> list = GsonUtils.fromJson(json, new TypeToken<List<CommodityVo>>() {
        });
        // The existing adapter gets the new list, and the click listeners are reassigned on every
        // uncached bind, replacing those from a previous item.
        adapter.setCollection(list);
        adapter.setItemClickListener((position1, item) -> ARouter.getInstance().build("/square_sub/tiktok").withSerializable("commodityVo", item).navigation());
        holder.setClickListener(R.id.more_rel, v -> RouteHandle.handle("/square_sub/tiktok"));
    }

    @Override
    public String changeObject(Object old) {
        return (String) old;
    }

    @Override
    public void bindMultiAdapter(BaseMultiAdapter baseMultiAdapter) {

    }

    @Override
    public int viewType() {
        return 5;
    }

}
