/*
 * Lists college articles with a rounded thumbnail, a date, counts and two actions. Sharing goes
 * through a share provider looked up by route path; once the provider reports success, the adapter
 * raises the local share count and tells the server. Liking calls the server first and changes
 * local state only when the response succeeds.
 */
package com.alterix.module_college.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_service.providers.IShareWebLinkProvider;
import com.tellebex.common_service.utils.RouteServiceManager;
import com.alterix.module_college.R;
import com.alterix.module_college.bean.CollegeItemBean;
import com.alterix.module_college.http.Http;

import tellebex.common.api_client_lib.callback.context.ResultContextResponse;
import tellebex.common.api_client_lib.json.JSONResp;
import tellebex.common.imageloader.glide.options.Options;
import tellebex.common.simplify.adapter.BaseRecyclerAdapter;
import tellebex.common.util_lib.date.DateUtil;
import tellebex.common.util_lib.java.TextUtil;

public class CollegeItemAdapter extends BaseRecyclerAdapter<CollegeItemBean> {
    public CollegeItemAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.module_college_item_college_list_view, parent, false);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, CollegeItemBean vo) {
        ViewHolder holder1 = ViewHolder.getHolder(holder.itemView);

        // Sets a fade time of 100 and a corner radius of 8; a new Options object is built on each
        // bind.
        Options options = new Options()
                .setFadeTime(100)
                .setRoundedRadius(8);

        holder1.loadImage(R.id.iv_item, vo.picUrl, options);
        holder1.setText(R.id.tv_title, vo.title);
        // createTime is formatted as year.month.day, with dots.
        holder1.setText(R.id.tv_time, DateUtil.parseDate(vo.createTime, "yyyy.MM.dd"));

        holder1.setText(R.id.tv_share, String.valueOf(vo.shareNum));
        // The play marker shows only for items that have a video URL.
        holder1.setVisible(R.id.iv_stop, !TextUtil.isEmpty(vo.videoUrl));
        holder1.setText(R.id.tv_like, String.valueOf(vo.pointNum));
        holder1.setText(R.id.tv_study, vo.readNum + "人已学习");

        holder1.setSelected(R.id.tv_like, vo.like == 1);
        // The study count is drawn selected only when study is exactly 1.
        holder1.setSelected(R.id.tv_study, vo.study == 1);

        // Listeners are set again on every bind and capture this row's vo and holder.
        holder1.setClickListener(R.id.tv_share, v -> {
            IShareWebLinkProvider share =
                    (IShareWebLinkProvider) RouteServiceManager.provide("/p_home/share_web_link");
            // Does nothing when no share provider is registered or when the adapter's context is
            // not an Activity, because show needs an Activity.
            if (share != null && getContext() instanceof Activity) {
                share.show((Activity) getContext(), 2, vo.url,
                        vo.title, vo.title, vo.picUrl, "",
                        result -> {
                            // Only a successful share counts. The local number goes up, the label
                            // is refreshed in place, and Http.userShare runs without a callback.
                            if (result) {
                                vo.shareNum++;
                                holder1.setText(R.id.tv_share, String.valueOf(vo.shareNum));
                                Http.userShare(vo.id).execute();
                            }
                        });
            }

        });

        holder1.setClickListener(R.id.tv_like, v -> {
            // Sends the current like value, read before any change is made.
            Http.articleLike(vo.id, vo.like)
                    .execute(new ResultContextResponse(getContext(), true) {
                        @Override
                        public void onResponseSuccess(int code, JSONResp resp) {
                            // Any value other than 0 flips to 0. Example: like 0 with pointNum 7
                            // becomes like 1 and "8"; a second success gives like 0 and "7".
                            vo.like = vo.like == 0 ? 1 : 0;
                            holder1.setText(R.id.tv_like, vo.like == 1 ? String.valueOf(++vo.pointNum) : String.valueOf(--vo.pointNum));
                            // Rebinds every row, not only the one that was tapped.
                            CollegeItemAdapter.this.notifyDataSetChanged();
                        }
                    });
        });
    }
}
