/*
 * Binds the top banner under view type 0 from a JSON array of BannerVo, passing 5000 to
 * updateBanner as its timing argument. Banner clicks route through RouteHandle and record a
 * tracking event. Page scrolling is forwarded to one GradientChangeHelper, which receives one
 * background color per banner. The colors it reports paint the item view and are then passed to
 * the optional outer listener. Binding the same JSON to the same view again is skipped.
 */
package com.alterix.module_square.adapter.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.reflect.TypeToken;
import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.sensor.SensorsMap;
import com.tellebex.common_module.sensor.TrackSensorsUtils;
import com.tellebex.common_module.soso.DataChecker;
import com.tellebex.common_module.ui.banner.BannerView;
import com.tellebex.common_service.utils.RouteHandle;
import com.alterix.common_res.utils.bean.BannerVo;
import com.alterix.module_square.R;
import com.alterix.module_square.helper.GradientChangeHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import tellebex.common.api_client_lib.utils.GsonUtils;
import tellebex.common.simplify.adapter.ItemClickListener;
import tellebex.common.simplify.adapter.multi.BaseMultiAdapter;
import tellebex.common.simplify.adapter.multi.IAdapterHelper;
import tellebex.common.util_lib.color.ColorUtil;

/**
 * @Package com.alterix.module_square.adapter.helper
 */
public class TypeBannerAdapterHelper implements IAdapterHelper<String> {

    /**
     * Keyed by the view's hashCode, so each item view remembers the last JSON it showed. A match
     * skips the whole bind.
     */
    private DataChecker dataChecker = new DataChecker();
    /**
     * Created lazily and kept for the helper's lifetime. Each bind replaces its colors and
     * listener, so the most recently bound banner view drives it.
     */
    private GradientChangeHelper gradientChangeHelper;
    /**
     * Optional outer observer of the blended color. It may stay null.
     */
    private GradientChangeHelper.ColorChangeListener colorChangeListener;

    @Override
    public void bindMultiAdapter(BaseMultiAdapter multiAdapter) {

    }

    @Override
    public int viewType() {
        return 0;
    }

    @Override
    public View newView(Context context, ViewGroup parent, int position) {
        return LayoutInflater.from(context).inflate(R.layout.module_square_item_home_adapter_banner_item, parent, false);
    }

    @Override
    public void bindView(View view, int position, String json) {
        if (dataChecker.isCached(String.valueOf(view.hashCode()), json)) {
            return;
        }

        BannerView bannerView = ViewHolder.getHolder(view).get(R.id.banner_layout);

        List<BannerVo> listBean = GsonUtils.fromJson(json, new TypeToken<List<BannerVo>>() {
        });
        bannerView.updateBanner(listBean, 5000);
        bannerView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Routes the banner's click target and records "event_home_banner" with the banner's name.
        bannerView.setClickBannerListener((ItemClickListener<BannerVo>) (position1, item) -> {
            RouteHandle.handle(item.click);
            TrackSensorsUtils.getInstance().statisContent("event_home_banner", SensorsMap.create().put("name", item.name));
        });

        bannerView.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The field is read when each scroll event arrives, not at bind time, so the
                // listener uses whatever helper exists then.
                if (gradientChangeHelper != null) {
                    gradientChangeHelper.onPageScrolled(position, positionOffset);
                }
            }
        });

        if (gradientChangeHelper == null) {
            gradientChangeHelper = new GradientChangeHelper();
        }
        List<Integer> colors = new ArrayList<>();
        // Colors line up with banners by index. A banner whose color fails to parse falls back to
        // #0076FF through parseColor's second argument.
        for (int i = 0; i < listBean.size(); i++) {
            colors.add(ColorUtil.parseColor(listBean.get(i).getBackgroundColor(), ColorUtil.parseColor("#0076FF")));
        }
        gradientChangeHelper.setColorChangeListener(new ViewBackgroundColorChangeListener(view) {
            @Override
            public void onColor(int color) {
                // super paints the item view's background first, and only then is the outer
                // listener told.
                super.onColor(color);
                if (colorChangeListener != null) {
                    colorChangeListener.onColor(color);
                }
            }
        });
        gradientChangeHelper.setColors(colors);
    }

    @Override
    public String changeObject(Object object) {
        return (String) object;
    }

    /**
     * The anonymous listener reads this field when each color arrives, so setting it after a bind
     * still takes effect.
     */
    public void setColorChangeListener(GradientChangeHelper.ColorChangeListener colorChangeListener) {
        this.colorChangeListener = colorChangeListener;
    }

    /**
     * Holds the view only weakly. The long-lived GradientChangeHelper that owns this listener
     * therefore does not keep a recycled or detached item view in memory.
     */
    public static class ViewBackgroundColorChangeListener implements GradientChangeHelper.ColorChangeListener {
        private WeakReference<View> viewWeakReference;

        public ViewBackgroundColorChangeListener(View view) {
            this.viewWeakReference = new WeakReference<>(view);
        }

        @Override
        public void onColor(int color) {
            // Does nothing once the view has been garbage-collected.
            if (viewWeakReference != null && viewWeakReference.get() != null) {
                viewWeakReference.get().setBackgroundColor(color);
            }
        }
    }
}
