/*
 * Fallback step view that inflates a placeholder layout and shows a not-supported message followed
 * by the current step's type value.
 */
package com.tellebex.module_task.module.task_detail.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.module_task.R;
import com.tellebex.module_task.bean.StepSet;

public class StepUnknown extends DynamicStepView {

    @Override
    public void createStepView(Fragment fragment, ViewGroup container, @NonNull StepSet stepSet) {
        // Because container is passed as the root, the layout is attached to it and the returned
        // view is the container itself.
        View view = View.inflate(fragment.getActivity(), R.layout.module_task_layout_step_unknown, container);
        ViewHolder viewHolder = ViewHolder.getHolder(view);
        viewHolder.setText(R.id.text, "暂不支持此类型 type=" + stepSet.getCurrStepData().type);
    }
}
