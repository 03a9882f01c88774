/*
 * Binds a tappable image under view type 4 from JSON parsed into HotImageVo. It loads the image
 * and sets its width from the screen width: full width when expand is 1, otherwise 24dp narrower.
 * The height comes from the declared width and height, and the clickable hot areas route and
 * record tracking. When the JSON parses to null, the image is cleared and collapsed instead.
 */
package com.alterix.module_square.adapter.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.sensor.SensorsMap;
import com.tellebex.common_module.sensor.TrackSensorsUtils;
import com.tellebex.common_module.soso.DataChecker;
import com.tellebex.common_service.utils.RouteHandle;
import com.alterix.module_square.R;
import com.alterix.module_square.bean.HotImageVo;
import com.alterix.module_square.ui.HotImageView;

import tellebex.common.api_client_lib.utils.GsonUtils;
import tellebex.common.simplify.adapter.multi.BaseMultiAdapter;
import tellebex.common.simplify.adapter.multi.IAdapterHelper;
import tellebex.common.util_lib.device.DensityUtil;

/**
 * @Package com.alterix.module_square.adapter.helper
 */
public class TypeHotImageAdapterHelper implements IAdapterHelper<String> {

    /**
     * Keyed by the view's hashCode, so the same JSON on the same view skips the bind.
     */
    private DataChecker dataChecker = new DataChecker();

    @Override
    public void bindMultiAdapter(BaseMultiAdapter adapter) {

    }

    @Override
    public int viewType() {
        return 4;
    }

    @Override
    public View newView(Context context, ViewGroup parent, int position) {
        return LayoutInflater.from(context).inflate(R.layout.module_square_item_home_adapter_hot_image_item, parent, false);
    }

    @Override
    public void bindView(View view, int position, String json) {
        if (dataChecker.isCached(String.valueOf(view.hashCode()), json)) {
            return;
        }

        HotImageVo hotImageVo = GsonUtils.fromJson(json, HotImageVo.class);
        ViewHolder holder = ViewHolder.getHolder(view);
        HotImageView hotImageView = holder.get(R.id.hotImageView);

        // When there is no data, the bitmap is cleared and the width is set to 1 pixel, so the row
        // shows nothing. A later valid bind sets the width again.
        if (hotImageVo == null) {
            hotImageView.setImageBitmap(null);
            hotImageView.getLayoutParams().width = 1;
            hotImageView.requestLayout();
            return;
        }

        holder.loadImage(R.id.hotImageView, hotImageVo.image);

        // Only an expand value of exactly 1 gives full screen width. Any other value, including 0,
        // subtracts 24dp.
        if (hotImageVo.expand != 1) {
            hotImageView.getLayoutParams().width = DensityUtil.getScreenWidth() - DensityUtil.dip2px(24);
        } else {
            hotImageView.getLayoutParams().width = DensityUtil.getScreenWidth();
        }

        // The height keeps the declared aspect ratio using integer arithmetic. Example: a 1080px
        // screen at density 3 loses 72px, giving a width of 1008, and a 750x300 image then gets
        // 1008 * 300 / 750 = 403. A width of 0 or less never reaches the division.
        if (hotImageVo.width > 0) {
            hotImageView.setAdjustViewBounds(false);
            hotImageView.getLayoutParams().height = hotImageView.getLayoutParams().width * hotImageVo.height / hotImageVo.width;
        } else {
            // Without a declared width, the view falls back to wrap_content with adjustViewBounds
            // and takes its height from the loaded drawable.
            hotImageView.setAdjustViewBounds(true);
            hotImageView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // A single layout request after both dimensions are set.
        hotImageView.requestLayout();

        hotImageView.setHotAreas(hotImageVo.adminIndexDetailList);
        // Each hot-area tap routes its click target and records "event_home_hot_area", using that
        // same target as the name.
        hotImageView.setHotAreaClickListener(item -> {
            RouteHandle.handle(item.click);
            TrackSensorsUtils.getInstance().statisContent("event_home_hot_area", SensorsMap.create().put("name", item.click));
        });
    }

    @Override
    public String changeObject(Object object) {
        return (String) object;
    }
}
