/*
 * Text step view that shows the current step's content text and its optional example image, which
 * opens in the image browser when tapped.
 */
package com.tellebex.module_task.module.task_detail.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.utils.ImageBrowserUtils;
import com.tellebex.module_task.R;
import com.tellebex.module_task.bean.StepSet;

import tellebex.common.util_lib.java.TextUtil;

/**
 * 文案
 */
public class StepView0 extends DynamicStepView {
    @Override
    public void createStepView(Fragment fragment, ViewGroup container, @NonNull StepSet stepSet) {
        View view = View.inflate(fragment.getActivity(), R.layout.module_task_layout_step_view0, container);
        ViewHolder viewHolder = ViewHolder.getHolder(view);
        // The image load is requested even for an empty URL; the next line hides the image in that
        // case.
        viewHolder.loadImage(R.id.example_image, stepSet.getCurrStepData().listImg);
        viewHolder.setVisible(R.id.example_image, !TextUtil.isEmpty(stepSet.getCurrStepData().listImg));
        viewHolder.setText(R.id.step_name, stepSet.getCurrStepData().listContent);
        viewHolder.setClickListener(R.id.example_image, v -> {
            // The URL is read from stepSet again when the click happens, so it reflects whatever
            // step is current then, not the step at creation.
            ImageBrowserUtils.showImageBrowser(fragment.getActivity(), v, new String[]{stepSet.getCurrStepData().listImg});
        });
    }
}
