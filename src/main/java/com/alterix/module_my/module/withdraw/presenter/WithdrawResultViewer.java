package com.alterix.module_my.module.withdraw.presenter;

import tellebex.base.framework.mvp.Viewer;

/**
 * Viewer of the withdraw result page; it shows what it was handed and loads nothing.
 */
public interface WithdrawResultViewer extends Viewer {
}
