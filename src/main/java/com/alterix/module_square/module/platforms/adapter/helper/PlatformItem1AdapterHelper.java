/*
 * Binds a list of banner entries to a BannerView for one row of the multi-type list. When a banner
 * is tapped, its click value is routed through RouteHandle.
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

public class PlatformItem1AdapterHelper implements IAdapterHelper<List<BannerVo>> {
    @Override
    public View newView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.module_square_item_platform_item1, parent, false);
    }

    @Override
    public void bindView(View view, int position, List<BannerVo> data) {
        BannerView bannerView = view.findViewById(R.id.bannerView);
        bannerView.updateBanner(data, 5000);
        bannerView.setDefaultImageResource(R.drawable.lb_cm_default_banner_image);

        // The handler routes the tapped entry passed to the callback, not an element captured from
        // the bound list.
        bannerView.setClickBannerListener((ItemClickListener<BannerVo>) (position1, data1) -> {
            RouteHandle.handle(data1.click);
        });
    }

    @Override
    public List<BannerVo> changeObject(Object data) {
        // This is an unchecked cast, so a list with another element type passes here and only
        // fails when an element is read as BannerVo.
        return (List<BannerVo>) data;
    }

    @Override
    public void bindMultiAdapter(BaseMultiAdapter adapter) {

    }

    @Override
    public int viewType() {
        // Reports 33, which differs from the 34 to 36 reported by the other platform item helpers.
        return 33;
    }
}
