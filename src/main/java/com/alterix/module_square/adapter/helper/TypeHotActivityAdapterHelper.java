/*
 * Binds the hot-activity grid under view type 2. The item is a JSON array of BannerVo shown in a
 * GridView through HotActivityItemAdapter. A bind whose JSON matches what the same view last
 * showed is skipped by DataChecker.
 */
package com.alterix.module_square.adapter.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.google.gson.reflect.TypeToken;
import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.soso.DataChecker;
import com.alterix.common_res.utils.bean.BannerVo;
import com.alterix.module_square.R;
import com.alterix.module_square.adapter.HotActivityItemAdapter;

import java.util.List;

import tellebex.common.api_client_lib.utils.GsonUtils;
import tellebex.common.simplify.adapter.multi.BaseMultiAdapter;
import tellebex.common.simplify.adapter.multi.IAdapterHelper;

/**
 * @Package com.alterix.module_square.adapter.helper
 */
public class TypeHotActivityAdapterHelper implements IAdapterHelper<String> {

    /**
     * Keyed by the view's hashCode, so the check is per item view rather than per list position.
     */
    private DataChecker dataChecker = new DataChecker();

    @Override
    public void bindMultiAdapter(BaseMultiAdapter adapter) {
    }

    @Override
    public int viewType() {
        return 2;
    }

    @Override
    public View newView(Context context, ViewGroup parent, int position) {
        return LayoutInflater.from(context).inflate(R.layout.module_square_item_home_adapter_hot_activity_item, parent, false);
    }

    @Override
    public void bindView(View view, int position, String json) {
        if (dataChecker.isCached(String.valueOf(view.hashCode()), json)) {
            return;
        }

        GridView gridView = ViewHolder.getHolder(view).get(R.id.grid);
        // Unlike the flash-sale block, no adapter is reused. Every bind that passes the cache
        // check builds and attaches a fresh one before filling it.
        HotActivityItemAdapter itemAdapter = new HotActivityItemAdapter(view.getContext());
        gridView.setAdapter(itemAdapter);
        itemAdapter.setCollection(GsonUtils.fromJson(json, new TypeToken<List<BannerVo>>() {
        }));
    }

    @Override
    public String changeObject(Object object) {
        // Any item that is not a String throws ClassCastException here.
        return (String) object;
    }
}
