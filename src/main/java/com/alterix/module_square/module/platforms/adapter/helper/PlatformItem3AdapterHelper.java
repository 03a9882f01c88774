/*
 * Binds the same way as PlatformItem1AdapterHelper but inflates its own row layout and reports
 * view type 35. A BannerView shows the banner list, and a tap routes the entry's click value
 * through RouteHandle.
 */
package com.alterix.module_square.module.platforms.adapter.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellebex.common_module.ui.banner.BannerView;
import com.tellebex.common_service.utils.RouteHandle;
import com.alterix.common_res.utils.bean.BannerVo;
import com.alterix.module_square.R;

import java.util.List;

import tellebex.common.simplify.adapter.ItemClickListener;
import tellebex.common.simplify.adapter.multi.BaseMultiAdapter;
import tellebex.common.simplify.adapter.multi.IAdapterHelper;

public class PlatformItem3AdapterHelper implements IAdapterHelper<List<BannerVo>> {
    @Override
    public View newView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.module_square_item_platform_item3, parent, false);
    }

    @Override
    public void bindView(View view, int position, List<BannerVo> data) {
        BannerView bannerView = view.findViewById(R.id.bannerView);
        // Each bind pushes the full list to the banner again, with no cache check like the one in
        // PlatformItem2AdapterHelper.
        bannerView.updateBanner(data, 5000);
        bannerView.setDefaultImageResource(R.drawable.lb_cm_default_banner_image);

        bannerView.setClickBannerListener((ItemClickListener<BannerVo>) (position1, data1) -> {
            // Routes the tapped entry passed to the callback, not an element captured from the
            // bound list.
            RouteHandle.handle(data1.click);
        });
    }

    @Override
    public List<BannerVo> changeObject(Object data) {
        return (List<BannerVo>) data;
    }

    @Override
    public void bindMultiAdapter(BaseMultiAdapter adapter) {

    }

    @Override
    public int viewType() {
        return 35;
    }
}
