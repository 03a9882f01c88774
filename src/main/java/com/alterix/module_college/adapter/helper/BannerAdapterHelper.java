/*
 * Binds a list of banner entries into a rotating banner row for the multi-type adapter, under view
 * type 31. The multi adapter passes itself in through bindMultiAdapter. That stored adapter
 * supplies the context when a video banner is tapped, so bindMultiAdapter must run before any such
 * click. Each bind first asks this helper's DataChecker about the list and returns early when it
 * reports the list as cached.
 */
package com.alterix.module_college.adapter.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.soso.DataChecker;
import com.tellebex.common_module.ui.banner.BannerView;
import com.tellebex.common_module.utils.PlayerUtils;
import com.tellebex.common_service.utils.RouteHandle;
import com.alterix.common_res.utils.bean.BannerVo;
import com.alterix.module_college.R;

import java.util.List;

import tellebex.common.simplify.adapter.ItemClickListener;
import tellebex.common.simplify.adapter.multi.BaseMultiAdapter;
import tellebex.common.simplify.adapter.multi.IAdapterHelper;

public class BannerAdapterHelper implements IAdapterHelper<List<BannerVo>> {
    private DataChecker dataChecker = new DataChecker();
    private BaseMultiAdapter baseMultiAdapter;

    @Override
    public View newView(Context context, ViewGroup viewGroup, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.module_college_item_adapter_banner_view, viewGroup, false);
    }

    @Override
    public void bindView(View view, int position, List<BannerVo> bannerVos) {
        // The cache key is the view's hash code. When the checker reports this list as cached for
        // this view, the banner keeps its current content and click listener.
        if (dataChecker.isCached(String.valueOf(view.hashCode()), bannerVos)) return;
        BannerView bannerView = ViewHolder.getHolder(view).get(R.id.banner_view);
        bannerView.updateBanner(bannerVos, 5000);
        bannerView.setClickBannerListener((ItemClickListener<BannerVo>) (position1, data) -> {
            int method = data.method;
            // A method value of 4 opens the video player with the click and icon values. Any other
            // method value sends the click string to RouteHandle.
            if (method == 4) {
                PlayerUtils.startVideoPlayer(baseMultiAdapter.getContext(), data.click, data.icon);
            } else {
                RouteHandle.handle(data.click);
            }
        });
    }

    @Override
    public List<BannerVo> changeObject(Object data) {
        return (List<BannerVo>) data;
    }

    @Override
    public void bindMultiAdapter(BaseMultiAdapter baseMultiAdapter) {
        this.baseMultiAdapter = baseMultiAdapter;
    }

    @Override
    public int viewType() {
        // Must match the type 31 that InfoVo gives to the banner list.
        return 31;
    }
}
