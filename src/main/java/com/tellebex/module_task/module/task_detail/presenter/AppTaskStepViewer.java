/*
 * Callback from AppTaskStepPresenter after the step submission request succeeds.
 */
package com.tellebex.module_task.module.task_detail.presenter;

import tellebex.base.framework.mvp.Viewer;

public interface AppTaskStepViewer extends Viewer {

    void submitSuccess();
}
