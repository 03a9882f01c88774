/*
 * Binds app-type AdvertiseVo rows into a reused list item for a BaseMultiAdapter. bindView fills
 * the title, price, date and status icon, then uses showType to set the button. It then works out
 * the progress line from the button's enabled state, so that order must stay. bindMultiAdapter
 * must run before any tap, because the rule dialog takes its context from the stored adapter.
 */
package com.tellebex.module_task.adapter.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.sensor.TrackSensorsUtils;
import com.tellebex.module_task.R;
import com.tellebex.module_task.bean.AdvertiseVo;
import com.tellebex.module_task.dialog.TaskAdvRuleDialog;

import tellebex.common.simplify.adapter.multi.BaseMultiAdapter;
import tellebex.common.simplify.adapter.multi.IAdapterHelper;
import tellebex.common.util_lib.date.DateUtil;
import tellebex.common.util_lib.java.TextUtil;
import tellebex.common.util_lib.view.Res;

public class AppTaskAdapterHelper implements IAdapterHelper<AdvertiseVo> {
    /**
     * Set through bindMultiAdapter and read only inside click handlers, where the rule dialog is
     * built from the adapter's context.
     */
    private BaseMultiAdapter baseMultiAdapter;

    @Override
    public View newView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.module_task_app_task_list_item, parent,
                false);
    }

    @Override
    public void bindView(View convertView, int position, AdvertiseVo data) {
        ViewHolder holder = ViewHolder.getHolder(convertView);
        holder.setText(R.id.task_title, data.title);
        holder.setText(R.id.task_price, data.getPriceTypeStr());
        holder.setText(R.id.task_time,
                "发布时间：" + DateUtil.parseDate(data.createTime, "yyyy-MM-dd") + "  |  ");
        // Status 1 shows the publishing icon; any other status shows the removed icon.
        holder.setImageResource(R.id.status_icon,
                data.status == 1 ? R.drawable.module_task_ic_red_fbz : R.drawable.module_task_ic_gray_yxj);

        holder.setClickListener(R.id.rule_explain, v ->
                new TaskAdvRuleDialog(baseMultiAdapter.getContext()).setTitle("任务赚规则").show(
                        Res.string(R.string.module_task_rule_task)));

        // 处理不同显示类型
        switch (data.getShowType()) {
            case 0:
                holder.setEnable(R.id.btn, true);
                holder.setText(R.id.btn, "去参与");
                break;
            case 1:
                // While in progress, the button is live only if the task is still published
                // (status 1).
                holder.setEnable(R.id.btn, data.status == 1);
                holder.setText(R.id.btn, data.status == 1 ? "去完成" : "已下架");
                break;
            case 2:
                holder.setEnable(R.id.btn, false);
                holder.setText(R.id.btn, "已完成");
                break;
        }
        // cpaComplete 为 0 时显示任务进度
        if (data.cpaComplete == 0) {
            holder.setText(R.id.task_progress, "任务进度 " + data.getTaskStatusStr());
        } else {
            // This reads the enabled state set by the switch above. For example, with cpaComplete
            // 2 and remainingCpaNumber 3, an enabled button shows remaining 3, while a disabled
            // button shows completed 2.
            if (holder.getView(R.id.btn).isEnabled() && data.remainingCpaNumber > 0) {
                // 先判断是否可以提交
                holder.setText(R.id.task_progress, "剩余可完成次数 " + data.remainingCpaNumber);
            } else {
                // 按钮不能点击或没有剩余次数时显示已完成次数
                holder.setText(R.id.task_progress, "已完成次数 " + data.cpaComplete);
            }
        }

        // 处理额外信息
        holder.setVisible(R.id.extra_layout, data.getShowType() != 0 && !TextUtil.isEmpty(data.originally));
        // The note text is set even when extra_layout is hidden, so a reused view is always
        // overwritten with this row's note.
        holder.setText(R.id.reason, "审核备注：" + data.originally);

        // 设置点击事件
        View.OnClickListener listener = holder.get(R.id.btn).isEnabled() ? (v -> {
            ARouter.getInstance()
                    .build("/task/detail")
                    .withSerializable("advertiseVo", data)
                    .navigation();
            TrackSensorsUtils.getInstance().statisCount("event_finger_task_click");
        }) : null;
        // A disabled button gives null, so completed or removed rows get no detail-page listener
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
        // Matches AdvertiseVo.getViewType, which returns 1 for type 2 tasks.
        return 1;
    }
}
