/*
 * Renders a JSON list of menu entries as a horizontally scrolling grid two rows tall. Once there
 * are more than ten entries, a SeekBar under the grid acts as a scroll indicator. bindView builds
 * a fresh HorizontalMenuItemAdapter on each uncached bind, and initScrollListener ties the
 * indicator's maximum and progress to the grid's horizontal scroll. Its view type, 1, matches the
 * "secondIcon" module in Types.
 */
package com.alterix.module_square.adapter.helper;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.soso.DataChecker;
import com.alterix.common_res.utils.bean.BannerVo;
import com.alterix.module_square.R;
import com.alterix.module_square.adapter.HorizontalMenuItemAdapter;

import java.util.List;

import tellebex.common.api_client_lib.utils.GsonUtils;
import tellebex.common.simplify.adapter.BaseRecyclerAdapter;
import tellebex.common.simplify.adapter.multi.BaseMultiAdapter;
import tellebex.common.simplify.adapter.multi.IAdapterHelper;
import tellebex.common.util_lib.device.DensityUtil;

public class TypeMenuAdapterHelper implements IAdapterHelper<String> {
    private DataChecker dataChecker = new DataChecker();

    @Override
    public View newView(final Context context, final ViewGroup parent, final int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.module_square_item_home_adapter_menu_item, parent, false);
    }

    @Override
    public String changeObject(Object old) {
        return (String) old;
    }

    @Override
    public void bindView(View convertView, int position, String json) {
        // Returns early when dataChecker reports this view's hash code as already cached with
        // identical JSON, which leaves the current grid and listener in place.
        if (dataChecker.isCached(String.valueOf(convertView.hashCode()), json)) {
            return;
        }
        ViewHolder holder = ViewHolder.getHolder(convertView);
        List<BannerVo> list = GsonUtils.fromJson(json, new TypeToken<List<BannerVo>>() {
        });
        RecyclerView recyclerView = holder.get(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(convertView.getContext(), 2, GridLayoutManager.HORIZONTAL, false));
        BaseRecyclerAdapter adapter = new HorizontalMenuItemAdapter(convertView.getContext());
        SeekBar seekBar = holder.getView(R.id.sbar_indicator);
        // With ten or fewer entries, the indicator is hidden and any listener left from an earlier
        // bind of this recycled view is removed. With more entries, the indicator is shown and a
        // new listener replaces the old one.
        if (list.size() <= 10) {
            seekBar.setVisibility(View.GONE);
            recyclerView.setOnScrollListener(null);
        } else {
            seekBar.setVisibility(View.VISIBLE);
            initScrollListener(recyclerView, seekBar);
        }
        recyclerView.setAdapter(adapter);
        adapter.setCollection(list);
    }

    private void initScrollListener(RecyclerView recyclerView, SeekBar seekBarIndicator) {
        // Zero padding lets the thumb move across the full track width.
        seekBarIndicator.setPadding(0, 0, 0, 0);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int offset = recyclerView.computeHorizontalScrollExtent();//屏幕移动宽度
                int range = recyclerView.computeHorizontalScrollRange();//图片总宽度
                int extent = recyclerView.computeHorizontalScrollOffset();//当前进度
                GradientDrawable background = (GradientDrawable) seekBarIndicator.getThumb();
                background.setSize(DensityUtil.dip2px(30), DensityUtil.dip2px(4));
                // The maximum is the total content width minus the visible width. The variables
                // are named as they stand: offset holds the extent and extent holds the offset.
                // For example, a range of 2000 with 800 visible gives a max of 1200, and a scroll
                // offset of 600 puts the thumb halfway.
                seekBarIndicator.setMax(range - offset);
                // A callback with a dx of 0, such as one after a layout change, resets the
                // indicator to the start.
                if (dx == 0) {
                    seekBarIndicator.setProgress(0);
                } else {
                    seekBarIndicator.setProgress(extent);
                }
            }
        });
    }

    @Override
    public void bindMultiAdapter(BaseMultiAdapter baseMultiAdapter) {

    }

    @Override
    public int viewType() {
        return 1;
    }

}
