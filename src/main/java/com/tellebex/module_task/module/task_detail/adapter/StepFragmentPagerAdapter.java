/*
 * Pages one StepFragment per step, each handed a serialized StepSet over the same step list with
 * its own position as index.
 */
package com.tellebex.module_task.module.task_detail.adapter;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tellebex.module_task.bean.StepSet;
import com.tellebex.module_task.module.task_detail.fragment.StepFragment;

import tellebex.common.simplify.bundle.BundleHelper;
import tellebex.common.util_lib.java.CollectionUtils;

public class StepFragmentPagerAdapter extends FragmentPagerAdapter {

    private SparseArray<StepFragment> stepFragmentSparseArray = new SparseArray<>();
    private StepSet stepSet;

    public StepFragmentPagerAdapter(@NonNull FragmentManager fm, StepSet stepSet) {
        super(fm);
        // A null StepSet is replaced by an empty one so getCount and getItem can read stepInfos
        // without a null check.
        this.stepSet = stepSet == null ? new StepSet(null, 0) : stepSet;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        StepFragment stepFragment = new StepFragment();
        Bundle bundle = BundleHelper.create()
                .putSerializable("stepSet", new StepSet(stepSet.stepInfos, position))
                .get();
        stepFragment.setArguments(bundle);
        // Keeps each created fragment under its position; FragmentPagerAdapter calls getItem only
        // when no fragment exists yet for that position.
        stepFragmentSparseArray.put(position, stepFragment);
        return stepFragment;
    }

    @Override
    public int getCount() {
        return CollectionUtils.getSize(stepSet.stepInfos);
    }
}
