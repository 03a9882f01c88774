/*
 * Step view that shows the same content text and optional example image as the text step, plus a
 * three-column image grid. The grid items come from an ImageGridAdapter built over the whole
 * StepSet. Tapping the example image opens the image browser with the current step's image URL.
 */
package com.tellebex.module_task.module.task_detail.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.ui.recyclerView.GridSpacingItemDecoration;
import com.tellebex.common_module.utils.ImageBrowserUtils;
import com.tellebex.module_task.R;
import com.tellebex.module_task.bean.StepSet;
import com.tellebex.module_task.module.task_detail.adapter.ImageGridAdapter;

import tellebex.common.util_lib.device.DensityUtil;
import tellebex.common.util_lib.java.TextUtil;

public class StepView1 extends DynamicStepView {
    @Override
    public void createStepView(Fragment fragment, ViewGroup container, @NonNull StepSet stepSet) {
        // With container as the root, the layout is attached and the holder wraps the container,
        // so the ids below are looked up inside it.
        View view = View.inflate(fragment.getActivity(), R.layout.module_task_layout_step_view1, container);
        ViewHolder viewHolder = ViewHolder.getHolder(view);
        viewHolder.loadImage(R.id.example_image, stepSet.getCurrStepData().listImg);
        viewHolder.setVisible(R.id.example_image, !TextUtil.isEmpty(stepSet.getCurrStepData().listImg));
        viewHolder.setText(R.id.step_name, stepSet.getCurrStepData().listContent);
        viewHolder.setClickListener(R.id.example_image, v -> {
            ImageBrowserUtils.showImageBrowser(fragment.getActivity(), v, new String[]{stepSet.getCurrStepData().listImg});
        });

        // The layout must contain a RecyclerView with id recyclerView for the grid setup below.
        RecyclerView recyclerView = viewHolder.get(R.id.recyclerView);
        // Grid:三列
        GridLayoutManager layoutManager = new GridLayoutManager(fragment.getActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);
        // 6dp is converted to pixels for the device density and passed as both spacing arguments.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(DensityUtil.dip2px(6), DensityUtil.dip2px(6)));

        // The adapter receives the StepSet rather than a prepared list, so what the grid shows is
        // derived inside the adapter from the step data.
        ImageGridAdapter gridAdapter = new ImageGridAdapter(fragment.getActivity(), stepSet);
        recyclerView.setAdapter(gridAdapter);
    }
}
