/*
 * Shows one advertised task's details and lets the user join it. setView builds the layout,
 * injects advertiseVo from the routing intent and sets up a status view. loadData asks
 * AppTaskDetailPresenter for details, which return through updateDetailInfo. That method fills the
 * progress, counts, rules, button and step list. joinSuccess adjusts the local counts, and a
 * TaskSubmitSuccessEvent closes the screen.
 */
package com.tellebex.module_task.module.task_detail;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tellebex.common_module.base.BaseBarActivity;
import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.ui.status_view.StatusViewHelper;
import com.tellebex.common_module.utils.ImageBrowserUtils;
import com.tellebex.module_task.R;
import com.tellebex.module_task.bean.AdvertiseVo;
import com.tellebex.module_task.bean.StepInfo;
import com.tellebex.module_task.bean.StepSet;
import com.tellebex.module_task.events.TaskSubmitSuccessEvent;
import com.tellebex.module_task.module.task_detail.presenter.AppTaskDetailPresenter;
import com.tellebex.module_task.module.task_detail.presenter.AppTaskDetailViewer;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.date.DateUtil;
import tellebex.common.util_lib.java.CollectionUtils;
import tellebex.common.util_lib.java.TextUtil;

@Route(path = "/task/detail")
public class AppTaskDetailActivity extends BaseBarActivity implements AppTaskDetailViewer {

    @PresenterLifeCycle
    AppTaskDetailPresenter presenter = new AppTaskDetailPresenter(this);

    @Autowired(name = "advertiseVo")
    public AdvertiseVo advertiseVo;

    private StatusViewHelper statusViewHelper;

    @Override
    public Activity getActivity() {
        super.getActivity();
        return this;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.module_task_activity_app_task_detail);
        setTitle("任务详情");

        // advertiseVo is filled only by this injection, so it must run before anything that reads
        // the field, such as loadData.
        ARouter.getInstance().inject(this);

        StatusViewHelper.Builder builder = new StatusViewHelper.Builder(findViewById(R.id.status_layout));
        builder.setOpposeView(findViewById(R.id.content_layout));
        // Tapping the empty state repeats the whole request, and the empty state is also what
        // stays up when no detail arrives.
        builder.setEmptyClickListener((v) -> loadData());
        this.statusViewHelper = builder.build();
        this.statusViewHelper.hideBackground();
    }

    @Override
    protected void loadData() {
        statusViewHelper.statusLoading();
        presenter.requestDetail(advertiseVo);
    }

    @Override
    public void updateDetailInfo(AdvertiseVo advertise) {
        // The empty state is set first so a null result leaves it showing; only a real result
        // hides the status view.
        statusViewHelper.statusEmpty();
        if (advertise == null) {
            return;
        }
        statusViewHelper.hide();

        getViewHolder().loadImage(R.id.task_pic, advertise.smallUrl);

        ProgressBar progressBar = bindView(R.id.progressBar);
        progressBar.setMax(advertise.sum);
        // The bar shows how many tasks are taken, e.g. sum 100 with advertiseNumber 30 left gives
        // progress 70 of 100.
        progressBar.setProgress(advertise.sum - advertise.advertiseNumber);

        bindText(R.id.left_count, "剩余 " + advertise.advertiseNumber);
        bindText(R.id.task_title, advertise.title);
        bindText(R.id.taskRules, advertise.instructions);
        bindText(R.id.sumCount, "任务总数  " + advertise.sum);

        // The per-person limit shown is at least one, so sumCount 0 displays 1; the end date comes
        // from deleteTime.
        bindText(R.id.task_times_endtime, "任务限次：每人" + Math.max(1, advertise.sumCount) + "次\n结束时间：" + DateUtil.parseDate(advertise.deleteTime, "yyyy-MM-dd"));

        int taskStatus = advertise.taskStatus;
        // Status 0 offers to join, 1 and 4 offer to continue, and any other status shows
        // getTaskStatusStr; whether the button is enabled comes from canSubmit, not from this
        // label.
        if (taskStatus == 0) {
            bindText(R.id.join_btn, "立即参与");
        } else if (taskStatus == 1 || taskStatus == 4) {
            bindText(R.id.join_btn, "继续完成");
        } else {
            bindText(R.id.join_btn, advertise.getTaskStatusStr());
        }
        bindEnable(R.id.join_btn, advertise.canSubmit());
        bindView(R.id.join_btn, true);

        // One StepSet is built per detail update and captured by the listener, so repeated taps
        // hand the same object to joinCpcTask.
        StepSet stepSet = advertise.newStepSet();
        bindView(R.id.join_btn, v -> {
            presenter.joinCpcTask(advertise, stepSet);
        });

        updateStepList(stepSet.stepInfos);
    }

    @Override
    public void joinSuccess() {
        // The local copy is marked as joined and the remaining count is lowered by one, not below
        // zero, before the progress is redrawn.
        advertiseVo.taskStatus = 1;

        if (advertiseVo.advertiseNumber > 0) {
            advertiseVo.advertiseNumber -= 1;
        }

        ProgressBar progressBar = bindView(R.id.progressBar);
        progressBar.setMax(advertiseVo.sum);
        progressBar.setProgress(advertiseVo.sum - advertiseVo.advertiseNumber);

        bindText(R.id.left_count, "剩余 " + advertiseVo.advertiseNumber);
    }

    /**
     * TYPE_SUBMIT steps fill the fixed submit title and text instead of adding a row; if several
     * have that type, the last one's text stays. Every other step inflates one row, appended after
     * any rows already in the container.
     */
    public void updateStepList(List<StepInfo> stepInfos) {
        //步骤说明
        LinearLayout layoutStepExplain = bindView(R.id.task_step_explain_container);
        //添加步骤view
        for (int i = 0; i < CollectionUtils.getSize(stepInfos); i++) {
            if (stepInfos.get(i).type == StepInfo.TYPE_SUBMIT) {

                bindView(R.id.submit_title, true);
                bindView(R.id.submit_text_explain, true);
                bindText(R.id.submit_text_explain, stepInfos.get(i).listContent);
            } else {
                // With attachToRoot false the row gets the container's layout params without being
                // added; addView below adds it once.
                View view = getLayoutInflater().inflate(R.layout.module_task_item_task_step_view, layoutStepExplain, false);
                ViewHolder holder = ViewHolder.getHolder(view);
                holder.setText(R.id.title, TextUtil.avoidNull(stepInfos.get(i).listContent));
                String imgUrl = stepInfos.get(i).listImg;
                // A row with an image opens it in the image browser on tap; a row without one
                // hides its whole image area.
                if (!TextUtil.isEmpty(imgUrl)) {
                    holder.loadImage(R.id.image, imgUrl);
                    holder.setClickListener(R.id.image, v -> {
                        ImageBrowserUtils.showImageBrowser(getActivity(), v, new String[]{imgUrl});
                    });
                } else
                    holder.setVisible(R.id.image_content, false);

                layoutStepExplain.addView(view);
            }
        }
    }

    /**
     * The step screen posts this event after a successful submit, so this screen closes as well,
     * 200 ms later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskSubmitSuccessEvent(TaskSubmitSuccessEvent event) {
        //          提交成功关闭界面
        postDelayed(this::finish, 200);
    }

}
