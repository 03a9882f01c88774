/*
 * Shows the hot-activity entries as a grid of menu items for view type 32, the type InfoVo gives
 * its hotActivity list. Each bind builds a new MenuItemAdapter, attaches it to the GridView and
 * fills it with the list. The bind is skipped when the DataChecker reports the list as cached for
 * this view's hash code.
 */
package com.alterix.module_college.adapter.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.tellebex.common_module.soso.DataChecker;
import com.alterix.common_res.utils.bean.BannerVo;
import com.alterix.module_college.R;
import com.alterix.module_college.adapter.MenuItemAdapter;

import java.util.List;

import tellebex.common.simplify.adapter.BaseListAdapter;
import tellebex.common.simplify.adapter.multi.BaseMultiAdapter;
import tellebex.common.simplify.adapter.multi.IAdapterHelper;

public class MenuAdapterHelper implements IAdapterHelper<List<BannerVo>> {
    private DataChecker dataChecker = new DataChecker();

    @Override
    public View newView(Context context, ViewGroup viewGroup, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.module_college_include_menu_layout, viewGroup, false);
    }

    @Override
    public void bindView(View view, int position, List<BannerVo> bannerVos) {
        if (dataChecker.isCached(String.valueOf(view.hashCode()), bannerVos)) return;
        // Looked up with findViewById directly rather than through the ViewHolder cache that the
        // other helpers use.
        GridView gridView = view.findViewById(R.id.gridView);
        BaseListAdapter<BannerVo> adapter = new MenuItemAdapter(view.getContext());
        gridView.setAdapter(adapter);
        adapter.setCollection(bannerVos);
    }

    @Override
    public List<BannerVo> changeObject(Object data) {
        return (List<BannerVo>) data;
    }

    @Override
    public void bindMultiAdapter(BaseMultiAdapter baseMultiAdapter) {

    }

    @Override
    public int viewType() {
        // Must match the type 32 that InfoVo gives to hotActivity.
        return 32;
    }
}
