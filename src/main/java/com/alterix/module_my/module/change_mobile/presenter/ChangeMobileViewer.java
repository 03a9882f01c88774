/*
 * Callbacks the presenter makes after a successful send or change.
 */
package com.alterix.module_my.module.change_mobile.presenter;

import tellebex.base.framework.mvp.Viewer;

public interface ChangeMobileViewer extends Viewer {
    void startCountDown();
    void changeSuccess();
}
