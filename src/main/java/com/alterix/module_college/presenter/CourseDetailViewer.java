/*
 * Empty view contract for CourseDetailPresenter.
 */
package com.alterix.module_college.presenter;

import tellebex.base.framework.mvp.Viewer;

public interface CourseDetailViewer extends Viewer {
}
