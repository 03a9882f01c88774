/*
 * Binds DayRecommendVo items into material posts: header, theme text, time, share count, optional
 * copy text, and either a single image or a multi-image grid. Copy and share need a logged-in
 * user; otherwise both route to the login page. A successful share updates the shown count in
 * place, and the share is reported to the server.
 */
package com.tellebex.module_hand_friends.module.hand_friends.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pribenix.module_hand_friends.R;
import com.tellebex.common_impl.utils.UserUtils;
import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.sensor.TrackSensorsUtils;
import com.tellebex.common_module.ui.grid.NineGridlayout;
import com.tellebex.common_module.utils.ImageBrowserUtils;
import com.tellebex.common_service.providers.IShareMaterialProvider;
import com.tellebex.common_service.utils.RouteHandle;
import com.tellebex.common_service.utils.RouteServiceManager;
import com.tellebex.module_hand_friends.module.hand_friends.bean.DayRecommendVo;
import com.tellebex.module_hand_friends.module.http.Http;

import java.util.ArrayList;

import tellebex.common.imageloader.glide.options.Options;
import tellebex.common.simplify.adapter.BaseRecyclerAdapter;
import tellebex.common.util_lib.ToastUtil;
import tellebex.common.util_lib.date.DateUtil;
import tellebex.common.util_lib.device.CopyUtils;
import tellebex.common.util_lib.device.DensityUtil;
import tellebex.common.util_lib.java.TextUtil;

public class MaterialAdapter extends BaseRecyclerAdapter<DayRecommendVo> {

    public MaterialAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.module_hand_friends_item_material_item, parent, false);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, DayRecommendVo item) {
        ViewHolder viewHolder = ViewHolder.getHolder(holder.itemView);
        viewHolder.loadImage(R.id.avatar, item.logoUrl, new Options().setDefaultImageResource(R.drawable.module_hand_friends_ic_default_logo));
        viewHolder.setText(R.id.nickName, TextUtil.isEmpty(item.logoName) ? "有蜜" : item.logoName);
        viewHolder.setText(R.id.content, item.theme);
        viewHolder.setText(R.id.time, DateUtil.parseDate(item.createTime, "yyyy-MM-dd HH:mm"));
        viewHolder.setText(R.id.tv_share_count, String.valueOf(item.shareNum));
        // 隐藏复制布局
        boolean pushContent = TextUtil.isEmpty(item.pushContent);
        // The copy block is hidden when pushContent is empty.
        viewHolder.setVisible(R.id.copy_layout, !pushContent);
        viewHolder.setText(R.id.copy_content, item.pushContent);
        // 复制文案，未登录时跳转登录
        viewHolder.setClickListener(R.id.copy_btn, v -> {
            if (UserUtils.isLogin()) {
                CopyUtils.copy(getContext(), item.pushContent);
                ToastUtil.showToast("复制成功");
            } else {
                RouteHandle.handle("/login/page");
            }
            // Counted on every tap, logged in or not.
            TrackSensorsUtils.getInstance().statisCount("event_faquan_source_click");
        });

        // Layout by image count: 0 shows neither view, 1 shows the single image, 2 or more show
        // the grid; e.g. 3 images show only the grid.
        final ArrayList<String> picList = item.getPicList();
        // 是否 多图
        viewHolder.setVisible(R.id.goodsGridViewContainer, picList.size() > 1);
        // 是否 一图
        viewHolder.setVisible(R.id.iv_daily_quotations, picList.size() == 1);

        // 图片九宫格
        final NineGridlayout gridlayout = viewHolder.get(R.id.goodsGridViewContainer);
        // 多图适配
        if (picList.size() > 1) {
            gridlayout.setGap(DensityUtil.dip2px(6));
            gridlayout.setImagesData(picList);
            gridlayout.setItemClickListener((imagePosition, imageView) -> ImageBrowserUtils.showImageBrowser(getContext(), imageView, imagePosition, picList));
        } else {
            gridlayout.setImagesData(null);
        }

        // 每日语录 一图适配
        if (picList.size() == 1) {
            // The single image opens the browser at index 0 over the same one-item list.
            viewHolder.loadImage(R.id.iv_daily_quotations, picList.get(0));
            viewHolder.setClickListener(R.id.iv_daily_quotations, v ->
                    ImageBrowserUtils.showImageBrowser(getContext(), v, 0, picList));
        }

        // 分享
        viewHolder.setClickListener(R.id.lin_share, v -> {
            if (UserUtils.isLogin()) {
                final IShareMaterialProvider provider = RouteServiceManager.provide("/p_home/share_material");
                if (provider != null) {
                    // The count rises only on the success callback; ++item.shareNum also updates
                    // the bean, so a later rebind keeps the new value, e.g. 4 becomes 5.
                    provider.show((Activity) getContext(), item.getPicList(), item.theme, success -> {
                        if (success) {// 成功
                            viewHolder.setText(R.id.tv_share_count, String.valueOf(++item.shareNum));
                        }
                    });
                    // The share report is sent once show returns, without waiting for the success
                    // callback; its response is not read.
                    Http.addMaterialShare(item.id).execute();
                }
            } else {
                RouteHandle.handle("/login/page");
            }
        });
    }
}
