/*
 * Shows a JSON list of banners in a banner view with cropped images. Tapping a banner routes to
 * its click link and records a tracking event carrying the banner's name. Its view type, 10, is
 * the one Types gives to the "rotation" module.
 */
package com.alterix.module_square.adapter.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.reflect.TypeToken;
import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.sensor.SensorsMap;
import com.tellebex.common_module.sensor.TrackSensorsUtils;
import com.tellebex.common_module.soso.DataChecker;
import com.tellebex.common_module.ui.banner.BannerView;
import com.tellebex.common_service.utils.RouteHandle;
import com.alterix.common_res.utils.bean.BannerVo;
import com.alterix.module_square.R;

import java.util.List;

import tellebex.common.api_client_lib.utils.GsonUtils;
import tellebex.common.simplify.adapter.ItemClickListener;
import tellebex.common.simplify.adapter.multi.BaseMultiAdapter;
import tellebex.common.simplify.adapter.multi.IAdapterHelper;

/*
 * 热区banner数据
 */

public class TypeLoinBannerAdapterHelper implements IAdapterHelper<String> {
    private DataChecker dataChecker = new DataChecker();

    @Override
    public View newView(final Context context, final ViewGroup parent, final int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.module_square_item_home_adapter_loin_banner_item, parent, false);
    }

    @Override
    public String changeObject(Object old) {
        return (String) old;
    }

    @Override
    public void bindView(View convertView, int position, String json) {
        // Skips all work when dataChecker reports this view, keyed by its hash code, as already
        // cached with this same JSON, so rebinding unchanged data never calls updateBanner again.
        if (dataChecker.isCached(String.valueOf(convertView.hashCode()), json)) {
            return;
        }
        ViewHolder holder = ViewHolder.getHolder(convertView);
        BannerView bannerView = holder.get(R.id.banner_layout);
        List<BannerVo> list = GsonUtils.fromJson(json, new TypeToken<List<BannerVo>>() {
        });
        bannerView.updateBanner(list, 5000);
        bannerView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The listener is set on every uncached bind and reads only the tapped item, so a reused
        // view routes to the banner it currently shows.
        bannerView.setClickBannerListener((ItemClickListener<BannerVo>) (position1, item) -> {
            RouteHandle.handle(item.click);
            TrackSensorsUtils.getInstance().statisContent("event_home_hot_area_banner", SensorsMap.create().put("name", item.name)); //神策统计
        });
    }

    /**
     * Nothing is stored here because the layout of this type does not depend on neighbouring
     * items.
     */
    @Override
    public void bindMultiAdapter(BaseMultiAdapter baseMultiAdapter) {

    }

    @Override
    public int viewType() {
        return 10;
    }

}
