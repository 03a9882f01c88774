/*
 * RecyclerView adapter with header support that lists video ads. Each row shows a title, an
 * optional daily count, the estimated earnings, a status icon and an action button. Tapping the
 * button logs a click event and asks PlayVideoAdUtils to load the ad, and a timestamp kept in the
 * adapter spaces accepted requests at least three seconds apart.
 */
package com.tellebex.module_task.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.sensor.TrackSensorsUtils;
import com.tellebex.module_task.R;
import com.tellebex.module_task.bean.VideoAdVo;
import com.tellebex.module_task.utils.PlayVideoAdUtils;

import tellebex.common.simplify.adapter.multi.BaseHeaderRecyclerAdapter;
import tellebex.common.util_lib.view.Res;

public class VideoAdListAdapter extends BaseHeaderRecyclerAdapter<VideoAdVo>
{
	/**
	 * Time of the last accepted play request. Starting at 0 lets the first tap through.
	 */
	private long lastRequestTimestamp = 0;

	public VideoAdListAdapter(Context context)
	{
		super(context);
		setHeaderEnableWhenNoData(false);
	}

	@Override
	protected View newView(Context context, ViewGroup parent, int viewType)
	{
		return LayoutInflater.from(context).inflate(R.layout.module_task_item_video_ad_item, parent, false);
	}

	@Override
	protected void bindView(RecyclerView.ViewHolder holder, int position, final VideoAdVo vo)
	{
		ViewHolder holderWrapper = ViewHolder.getHolder(holder.itemView);
		holderWrapper.setText(R.id.advName, vo.title);
		// Show type 0 blanks the count. Any other type renders "(today/sum)" with only today's
		// figure in the main color, e.g. "(3/5)" with 3 colored.
		if (vo.getShowType() != 0)
		{
			SpannableStringBuilder countStr = new SpannableStringBuilder();
			SpannableString countColor = new SpannableString(vo.toDayCount + "");
			countColor.setSpan(new ForegroundColorSpan(Res.color(R.color.lb_cm_main)), 0, countColor.length(),
					Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			countStr.append("(").append(countColor).append("/").append(String.valueOf(vo.sumCount)).append(")");
			holderWrapper.setText(R.id.countRecord, countStr);
		}
		else
		{
			holderWrapper.setText(R.id.countRecord, "");
		}
		holderWrapper.setText(R.id.priceUnit, "预估收益:" + vo.price + "  |  ");
		holderWrapper.setImageResource(R.id.status_icon, vo.status == 1 ? R.drawable.module_task_ic_red_fbz : R.drawable.module_task_ic_gray_yxj);
		// The label reads 去完成 while today's count is below the sum, e.g. 2 of 5, and 已完成 at 5 of
		// 5. The button is also disabled whenever status is not 1, even if views remain.
		holderWrapper.setText(R.id.btn, vo.toDayCount < vo.sumCount ? "去完成" : "已完成");
		holderWrapper.setEnable(R.id.btn, vo.status == 1 && vo.toDayCount < vo.sumCount);
		// The click event is logged even when the throttle below drops the request.
		holderWrapper.setClickListener(R.id.btn, v ->
		{
			requestPlayVideo(vo);
			TrackSensorsUtils.getInstance().statisCount("event_finger_ad_click");
		});
	}

	private void requestPlayVideo(VideoAdVo vo)
	{
		// For example, with a request accepted at t=0, a tap at t=1000 returns here, while a tap
		// at t=3000 or later goes through.
		if (System.currentTimeMillis() - lastRequestTimestamp < 3000)
		{
			return;
		}

		lastRequestTimestamp = System.currentTimeMillis();
		// The cast requires the adapter to have been created with an Activity context; any other
		// context throws ClassCastException.
		PlayVideoAdUtils.loadVideoAd((Activity) getContext(), vo);
	}
}
