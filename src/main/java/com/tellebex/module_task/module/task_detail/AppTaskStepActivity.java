/*
 * Walks the user through a task's steps in a ViewPager and submits them. StepFragmentPagerAdapter
 * builds the pages from the injected StepSet. Each StepSet posted on the EventBus sets up the back
 * and next buttons for its current index, and on the last step the button uploads all steps
 * through AppTaskStepPresenter. submitSuccess notifies other screens and closes this one.
 */
package com.tellebex.module_task.module.task_detail;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tellebex.common_module.base.BaseBarActivity;
import com.tellebex.module_task.R;
import com.tellebex.module_task.bean.StepInfo;
import com.tellebex.module_task.bean.StepSet;
import com.tellebex.module_task.events.TaskSubmitSuccessEvent;
import com.tellebex.module_task.module.task_detail.adapter.StepFragmentPagerAdapter;
import com.tellebex.module_task.module.task_detail.presenter.AppTaskStepPresenter;
import com.tellebex.module_task.module.task_detail.presenter.AppTaskStepViewer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.ToastUtil;
import tellebex.common.util_lib.java.CollectionUtils;

/**
 * <pre>
 * 任务步骤
 * </pre>
 */
@Route(path = "/task/step")
public class AppTaskStepActivity extends BaseBarActivity implements AppTaskStepViewer {
    @PresenterLifeCycle
    AppTaskStepPresenter presenter = new AppTaskStepPresenter(this);

    @Autowired(name = "stepSet")
    public StepSet stepSet;

    @Autowired(name = "advertiseId")
    public String advertiseId;

    private ViewPager viewPager;

    @Override
    public Activity getActivity() {
        super.getActivity();
        return this;
    }


    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.module_task_activity_app_task_step);
        setTitle("任务步骤");

        // stepSet must be injected before the adapter below is built from it.
        ARouter.getInstance().inject(this);

        viewPager = bindView(R.id.viewPager);
        viewPager.setAdapter(new StepFragmentPagerAdapter(getSupportFragmentManager(), stepSet));
        viewPager.setCurrentItem(0);
    }


    @Override
    protected void loadData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBottomInitEvent(StepSet stepSet) {
        // The back button gets true only past the first step, e.g. index 0 passes false.
        bindView(R.id.last_btn, stepSet.index > 0);
        bindView(R.id.last_btn, (v) -> {
            viewPager.setCurrentItem(stepSet.index - 1, true);
        });

        // With three steps, index 2 is the last, so its button submits; indexes 0 and 1 move
        // forward.
        if (stepSet.index == CollectionUtils.getSize(stepSet.stepInfos) - 1) {
            bindText(R.id.next_btn, "提交");

            bindView(R.id.next_btn, (v) -> {
                StepInfo stepInfo = stepSet.getCurrStepData();
                // Both branches require the current step's data to be complete; otherwise a toast
                // asks the user to finish this step and nothing moves.
                if (stepInfo != null && stepInfo.isDataFull()) {
                    //                  提交步骤
                    presenter.uploadData(advertiseId, stepSet.stepInfos);
                } else {
                    ToastUtil.showToast("请完成本步骤");
                }
            });
        } else {
            bindText(R.id.next_btn, "下一步");
            bindView(R.id.next_btn, (v) -> {
                StepInfo stepInfo = stepSet.getCurrStepData();
                if (stepInfo != null && stepInfo.isDataFull()) {
                    viewPager.setCurrentItem(stepSet.index + 1, true);
                } else {
                    ToastUtil.showToast("请完成本步骤");
                }
            });
        }
    }


    @Override
    public void submitSuccess() {
//        提交成功关闭界面
        EventBus.getDefault().post(new TaskSubmitSuccessEvent());

        ToastUtil.showToast("提交成功，请耐心等待工作人员审核");
        postDelayed(this::finish, 200);
    }
}
