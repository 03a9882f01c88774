/*
 * Shows one task step: it reads the StepSet from its arguments and labels the page with its
 * 1-based number in Chinese numerals. It then picks a DynamicStepView by the step's type and lets
 * it build its content into the container. Each time the page becomes visible it posts its StepSet
 * on the EventBus, so listeners learn which step is current.
 */
package com.tellebex.module_task.module.task_detail.fragment;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.tellebex.common_module.base.BaseFragment;
import com.tellebex.module_task.R;
import com.tellebex.module_task.bean.StepInfo;
import com.tellebex.module_task.bean.StepSet;
import com.tellebex.module_task.module.task_detail.view.DynamicStepView;
import com.tellebex.module_task.module.task_detail.view.StepUnknown;
import com.tellebex.module_task.module.task_detail.view.StepView0;
import com.tellebex.module_task.module.task_detail.view.StepView1;
import com.tellebex.module_task.module.task_detail.view.StepView2;

import org.greenrobot.eventbus.EventBus;

import tellebex.common.util_lib.ToastUtil;

public class StepFragment extends BaseFragment {

    /**
     * Indexed by step index modulo the length: index 0 reads 一 and index 8 reads 九, index 9 shows
     * ?, and index 10 wraps back to 一.
     */
    private static final String[] CHINESE_NUMBERS =
            {"一", "二", "三", "四", "五", "六", "七", "八", "九", "?"};

    public StepSet stepSet;

    @Override
    protected int getContentViewId() {
        return R.layout.module_task_fragment_step;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        stepSet = (StepSet) getNoNullArguments().getSerializable("stepSet");
        // Stops after a toast when there is no StepSet or no step at its index, leaving the page
        // without content.
        if (stepSet == null || stepSet.getCurrStepData() == null) {
            ToastUtil.showToast("数据出错");
            return;
        }

        bindText(R.id.step_index, "第" + CHINESE_NUMBERS[stepSet.index % CHINESE_NUMBERS.length] + "步");
        // The first page's visibility hint can arrive before this method has read stepSet, so
        // setUserVisibleHint skips the post; page 0 therefore posts here.
        if (stepSet.index == 0) {
            EventBus.getDefault().post(stepSet);
        }
        DynamicStepView stepView;
        switch (stepSet.getCurrStepData().type) {
            case StepInfo.TYPE_NONE:
                stepView = new StepView0();
                break;
            case StepInfo.TYPE_IMAGE:
                stepView = new StepView1();
                break;
            case StepInfo.TYPE_SUBMIT:
                stepView = new StepView2();
                break;
            default:
                stepView = new StepUnknown();
        }
        ViewGroup container = bindView(R.id.view_container);
        stepView.createStepView(this, container, stepSet);
    }

    @Override
    protected void loadData() {
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && stepSet != null) {
            EventBus.getDefault().post(stepSet);
        }
    }
}
