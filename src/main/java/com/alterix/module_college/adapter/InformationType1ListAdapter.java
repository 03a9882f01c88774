/*
 * Feeds a ListView-style adapter with type 1 information items: cover, video marker, title, counts
 * and date. Tapping the row hands the item's url to RouteHandle. The share button opens the routed
 * share provider, and on success it raises the share count locally and reports it to the server.
 */
package com.alterix.module_college.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_service.providers.IShareWebLinkProvider;
import com.tellebex.common_service.utils.RouteHandle;
import com.tellebex.common_service.utils.RouteServiceManager;
import com.alterix.module_college.R;
import com.alterix.module_college.bean.InformationVo;
import com.alterix.module_college.http.Http;

import tellebex.common.simplify.adapter.BaseListAdapter;
import tellebex.common.util_lib.date.DateUtil;
import tellebex.common.util_lib.java.TextUtil;

/**
 * 类型1 列表
 */
public class InformationType1ListAdapter extends BaseListAdapter<InformationVo> {

    public InformationType1ListAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, int position, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.module_college_item_type1_information_item,
                parent,
                false);
    }

    @Override
    protected void bindView(View view, int position, InformationVo vo) {
        ViewHolder holder = ViewHolder.getHolder(view);
        // The list image comes from articleUrl, while the share below uses courseUrl as its
        // picture.
        holder.loadImage(R.id.image, vo.articleUrl);
        // The cover overlay shows only for items that have a video URL.
        holder.setVisible(R.id.cover, !TextUtil.isEmpty(vo.videoUrl));
        holder.setText(R.id.title, vo.title);
        // Counts are shown raw, without the "w" abbreviation that the type 3 adapters use.
        holder.setText(R.id.share_num, String.valueOf(vo.shareNum));
        holder.setText(R.id.like_num, String.valueOf(vo.pointNum));
        holder.setSelected(R.id.like_num, vo.like == 1);
        holder.setText(R.id.learn_num, String.valueOf(vo.readNum));
        holder.setText(R.id.time, DateUtil.parseDate(vo.createTime, "yyyy-MM-dd"));
        // Applies to a tap on the whole row; the share button gets its own listener below.
        holder.setClickListener(v -> RouteHandle.handle(vo.url));

        holder.setClickListener(R.id.share_btn, v -> {
            IShareWebLinkProvider share =
                    (IShareWebLinkProvider) RouteServiceManager.provide("/p_home/share_web_link");

            // Skipped without notice when no provider is registered or when the context is not an
            // Activity.
            if (share != null && getContext() instanceof Activity) {
                share.show(
                        (Activity) getContext(),
                        2,
                        vo.url,
                        vo.title,
                        vo.title,
                        vo.courseUrl,
                        "",
                        result -> {
                            // Only a successful share changes anything: shareNum goes up by one,
                            // its label is redrawn in place, and Http.userShare runs without a
                            // callback.
                            if (result) {
                                vo.shareNum++;
                                holder.setText(R.id.share_num, String.valueOf(vo.shareNum));
                                Http.userShare(vo.id).execute();
                            }
                        }
                );
            }
        });
    }
}
