/*
 * Presenter bound to a TaskIndexViewer; it passes the viewer to BaseViewPresenter and does no
 * cleanup in willDestroy.
 */
package com.tellebex.module_task.presenter;

import com.tellebex.common_module.base.BaseViewPresenter;

public class TaskIndexPresenter extends BaseViewPresenter<TaskIndexViewer> {

    public TaskIndexPresenter(TaskIndexViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }
}
