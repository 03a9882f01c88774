/*
 * Fills a GridView with banner entries through a MenuItem4Adapter. The rebind is skipped when the
 * DataChecker reports the same data as already bound to this view.
 */
package com.alterix.module_square.module.platforms.adapter.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.soso.DataChecker;
import com.alterix.common_res.utils.bean.BannerVo;
import com.alterix.module_square.R;
import com.alterix.module_square.adapter.MenuItem4Adapter;

import java.util.List;

import tellebex.common.simplify.adapter.BaseListAdapter;
import tellebex.common.simplify.adapter.multi.BaseMultiAdapter;
import tellebex.common.simplify.adapter.multi.IAdapterHelper;

public class PlatformItem2AdapterHelper implements IAdapterHelper<List<BannerVo>> {
    /**
     * One checker per helper instance, shared by every view this helper binds, with entries keyed
     * by each view's hash code.
     */
    private DataChecker dataChecker = new DataChecker();

    @Override
    public View newView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.module_square_item_platform_item2, parent, false);
    }

    @Override
    public void bindView(View view, int position, List<BannerVo> data) {
        // Returning here leaves the grid's previous adapter in place. Otherwise a new
        // MenuItem4Adapter is created for every bind that passes the check.
        if (dataChecker.isCached(String.valueOf(view.hashCode()), data)) {
            return;
        }

        ViewHolder holder = ViewHolder.getHolder(view);
        GridView noScrollGridView = holder.get(R.id.grid);
        BaseListAdapter<BannerVo> menuItem4Adapter = new MenuItem4Adapter(view.getContext());
        noScrollGridView.setAdapter(menuItem4Adapter);
        menuItem4Adapter.setCollection(data);
    }

    @Override
    public List<BannerVo> changeObject(Object data) {
        // Same unchecked cast as the other banner helpers, so a wrong element type surfaces only
        // when an item is read.
        return (List<BannerVo>) data;
    }

    @Override
    public void bindMultiAdapter(BaseMultiAdapter adapter) {

    }

    @Override
    public int viewType() {
        // Reports 34, which differs from the values the other platform item helpers report.
        return 34;
    }
}
