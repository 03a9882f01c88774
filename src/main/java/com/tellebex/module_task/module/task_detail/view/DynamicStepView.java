/*
 * Base for the views that render one task step. Each subclass builds its step UI into a supplied
 * container from a StepSet, while every Presenter lifecycle callback is left empty here, so a
 * subclass only has to implement createStepView.
 */
package com.tellebex.module_task.module.task_detail.view;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.tellebex.module_task.bean.StepSet;

import tellebex.base.framework.mvp.Presenter;

public abstract class DynamicStepView implements Presenter {

    /**
     * Implementations read the step through stepSet.getCurrStepData() and inflate their layout
     * into container; stepSet must not be null.
     */
    public abstract void createStepView(Fragment fragment, ViewGroup container, @NonNull StepSet stepSet);

    @Override
    public void createdView(View v) {

    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void _willDestroy() {

    }

    @Override
    public void willDestroy() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void activityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void newIntent(Intent intent) {

    }

    /**
     * Every step view reports 0 unless a subclass overrides this.
     */
    @Override
    public int priority() {
        return 0;
    }
}
