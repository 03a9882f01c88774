/*
 * View contract for ShareAdWebViewPresenter; it adds nothing to Viewer.
 */
package com.tellebex.module_task.web.presenter;

import tellebex.base.framework.mvp.Viewer;

public interface ShareAdWebViewViewer extends Viewer {

}
