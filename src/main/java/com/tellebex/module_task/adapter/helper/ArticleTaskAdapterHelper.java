/*
 * Binds article-type AdvertiseVo rows into a reused list item. It fills the same header fields as
 * the app helper, and showType then chooses the count line and whether the share button is live.
 * The button opens a share sheet through a provider looked up by route. When the button is
 * enabled, a second listener opens the share web view with the task's link, title, summary,
 * thumbnail and id. bindMultiAdapter must be called first, because every popup and the share call
 * read the stored adapter's context.
 */
package com.tellebex.module_task.adapter.helper;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.sensor.TrackSensorsUtils;
import com.tellebex.common_service.providers.IShareWebLinkProvider;
import com.tellebex.common_service.utils.RouteServiceManager;
import com.tellebex.module_task.R;
import com.tellebex.module_task.bean.AdvertiseVo;
import com.tellebex.module_task.dialog.BillingTipsWindow;

import tellebex.common.simplify.adapter.multi.BaseMultiAdapter;
import tellebex.common.simplify.adapter.multi.IAdapterHelper;
import tellebex.common.ui_lib.widget.BaseTextView;
import tellebex.common.util_lib.date.DateUtil;
import tellebex.common.util_lib.device.DensityUtil;

public class ArticleTaskAdapterHelper implements IAdapterHelper<AdvertiseVo> {
    private BaseMultiAdapter baseMultiAdapter;

    @Override
    public View newView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.module_task_article_task_list_item, parent
                , false);
    }

    @Override
    public void bindView(View convertView, int position, AdvertiseVo data) {
        ViewHolder holder = ViewHolder.getHolder(convertView);
        holder.setText(R.id.task_title, data.title);
        holder.setText(R.id.task_price, data.getPriceTypeStr());
        holder.setText(R.id.task_time,
                "发布时间：" + DateUtil.parseDate(data.createTime, "yyyy-MM-dd") + "  |  ");
        holder.setImageResource(R.id.status_icon,
                data.status == 1 ? R.drawable.module_task_ic_red_fbz : R.drawable.module_task_ic_gray_yxj);
        BaseTextView countTimes = holder.get(R.id.count_times);
        // Cleared on every bind because only showType 0 puts a tip listener on count_times;
        // without this, a recycled row would keep the previous row's tip.
        holder.setClickListener(R.id.count_times, null);

        // 处理不同显示类型
        switch (data.getShowType()) {
            case 0:
                countTimes.setText("计费次数 " + data.sumCount + "次");
                // Only not-yet-joined rows get the question icon on the right side; the other
                // cases reset all four sides to 0.
                countTimes.setCompoundDrawables(0,
                        0
                        , R.drawable.module_task_question_icon
                        , 0);
                // The tip popup drops below the tapped count text, shifted left by 76 dp converted
                // to pixels.
                holder.setClickListener(R.id.count_times, v ->
                        new BillingTipsWindow(baseMultiAdapter.getContext())
                                .setTips(
                                        "平台规定：单个用户每条任务分享计费点击次数为" + data.sumCount + "次，超出部分不作为有效点击次数")
                                .showAsDropDown(v, -DensityUtil.dip2px(76), 0)
                );
                holder.setEnable(R.id.btn, true);
                holder.setText(R.id.btn, "去分享");
                break;
            case 1:
                // Remaining is sumCount minus toDayCount. For example, 5 and 2 give 3, and the
                // button stays enabled because 5 > 2, as long as status is 1.
                countTimes.setText("剩余可完成次数 " + (data.sumCount - data.toDayCount) + "次");
                countTimes.setCompoundDrawables(0, 0, 0, 0);
                boolean isEnable = data.sumCount > data.toDayCount && data.status == 1;
                holder.setEnable(R.id.btn, isEnable);
                holder.setText(R.id.btn, isEnable ? "去分享" : "已完成");
                break;
            case 2:
                countTimes.setText("已完成次数 " + data.completeNumber + "次");
                countTimes.setCompoundDrawables(0, 0, 0, 0);
                holder.setEnable(R.id.btn, false);
                holder.setText(R.id.btn, "已完成");
                break;
        }

        holder.setClickListener(R.id.earn_rule, v ->
                new BillingTipsWindow(baseMultiAdapter.getContext())
                        .setTips("指分享出去的任务中链接被点击的次数来计算佣金")
                        .showAsDropDown(v, -DensityUtil.dip2px(31), 0));

        // 处理分享按钮
        holder.setClickListener(R.id.btn, v -> {
            IShareWebLinkProvider share = (IShareWebLinkProvider) RouteServiceManager.provide("/p_home/share_web_link");
            // With no provider the tap does nothing. The adapter context must be an Activity,
            // since it is cast before the share call.
            if (share != null)
                share.showJustWeiXin((Activity) baseMultiAdapter.getContext(), 2, data.link,
                        data.title,
                        data.abstractContent, data.smallUrl, "", null);
        });
        // 设置点击事件
        View.OnClickListener listener = holder.get(R.id.btn).isEnabled() ? (v -> {
            // Passes the page URL, and repeats link, title, summary and thumbnail under share_
            // keys, plus the task id, all as string extras.
            ARouter.getInstance()
                    .build("/task/share_webview")
                    .withString("url", data.sharUrl)
                    .withString("title", data.title)
                    .withString("share_url", data.link)
                    .withString("share_title", data.title)
                    .withString("share_message", data.abstractContent)
                    .withString("share_thumb", data.smallUrl)
                    .withString("advertiseId", data.id)
                    .navigation();
            TrackSensorsUtils.getInstance().statisCount("event_finger_task_click");
        }) : null;
        // Null when the button is disabled, so finished or used-up rows get no web-view listener
        // from this call.
        holder.setClickListener(listener);
    }

    @Override
    public AdvertiseVo changeObject(Object o) {
        return (AdvertiseVo) o;
    }

    @Override
    public void bindMultiAdapter(BaseMultiAdapter multiAdapter) {
        this.baseMultiAdapter = multiAdapter;
    }

    @Override
    public int viewType() {
        // Matches AdvertiseVo.getViewType, which returns 2 for every type other than 2.
        return 2;
    }
}
