/*
 * Viewer type for TaskIndexPresenter that adds nothing to Viewer.
 */
package com.tellebex.module_task.presenter;

import tellebex.base.framework.mvp.Viewer;

public interface TaskIndexViewer extends Viewer {
}
