/*
 * Viewer type for ChangeQrCodePresenter that declares nothing beyond Viewer.
 */
package com.tellebex.module_bussiness.module.share.presenter;

import tellebex.base.framework.mvp.Viewer;

public interface ChangeQrCodeViewer extends Viewer {
}
