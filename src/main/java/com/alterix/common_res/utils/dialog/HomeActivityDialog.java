/*
 * Shows home-page banner pop-ups one at a time. showSingleBanner first drops banners already
 * flagged in UserDayMMKV under their name, then opens a dialog holding only the banner at index.
 * Dismissing that dialog calls showSingleBanner again with index + 1, so the dialogs form a chain
 * until the list runs out. Each shown banner is flagged so a later index-0 call skips it, and
 * show, click and close events go to TrackSensorsUtils with the banner name.
 */
package com.alterix.common_res.utils.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.tellebex.common_module.sensor.SensorsMap;
import com.tellebex.common_module.sensor.TrackSensorsUtils;
import com.tellebex.common_module.ui.banner.BannerView;
import com.tellebex.common_module.ui.window.BaseDialog;
import com.tellebex.common_service.utils.RouteHandle;
import com.alterix.common_res.R;
import com.alterix.common_res.utils.bean.BannerVo;
import com.alterix.common_res.utils.utils.UserDayMMKV;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tellebex.common.simplify.adapter.ItemClickListener;
import tellebex.common.util_lib.device.DensityUtil;
import tellebex.common.util_lib.java.CollectionUtils;

/**
 * 首页活动
 */
public class HomeActivityDialog extends BaseDialog {

    /**
     * Stretches the root view to the full screen width and turns off cancel by the back key, so
     * the close button or a banner click ends the dialog.
     */
    public HomeActivityDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.common_res_dialog_home_activity);
        View rootView = findViewById(R.id.dialog_rootView);
        rootView.getLayoutParams().width = DensityUtil.getScreenWidth();
        rootView.requestLayout();
        setCancelable(false);
        findViewById(R.id.dialog_close).setOnClickListener(v -> dismiss());
    }

    public void showBanners(List<BannerVo> list) {
        final BannerView bannerView = findViewById(R.id.bannerView);
        bannerView.setClickBannerListener((ItemClickListener<BannerVo>) (position, itemData) -> {
            RouteHandle.handle(itemData.click);
            TrackSensorsUtils.getInstance().statisContent("event_home_dialog_click", SensorsMap.create().put("name", itemData.name));

            // With one banner or fewer a click also closes the dialog; with more it stays open.
            // showSingleBanner always passes a one-item list, so there each click dismisses and
            // moves the chain on.
            if (CollectionUtils.getSize(list) <= 1) {
                dismiss();
            }
        });
        bannerView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        bannerView.updateBanner(list, 5000);
        show();
    }

    public static void showSingleBanner(Activity activity, List<BannerVo> list, int index) {
        // Filtering runs only on the first call, and the caller's list is rewritten in place, so
        // the recursive calls index into the filtered items.
        if (index == 0 && list != null) {
            List<BannerVo> showList = new ArrayList<>();
            for (BannerVo bannerVo : list) {
                if (!UserDayMMKV.getBoolean(bannerVo.name, false)) {
                    showList.add(bannerVo);
                }
            }
            list.clear();
            list.addAll(showList);
        }
        // An index at or past the end of the list shows nothing, which ends the chain.
        if (index >= 0 && (index < CollectionUtils.getSize(list))) {
            HomeActivityDialog dialog = new HomeActivityDialog(activity);
            dialog.showBanners(Collections.singletonList(list.get(index)));
            dialog.setOnDismissListener(di -> {
                showSingleBanner(activity, list, index + 1);
                TrackSensorsUtils.getInstance().statisContent("event_home_dialog_close", SensorsMap.create().put("name", list.get(index).name));
            });
            dialog.show();
            // Flagged as soon as it is shown, so a later call that starts again at index 0 leaves
            // this banner out.
            UserDayMMKV.putBoolean(list.get(index).name, true);
            TrackSensorsUtils.getInstance().statisContent("event_home_dialog_show", SensorsMap.create().put("name", list.get(index).name));
        }
    }
}
