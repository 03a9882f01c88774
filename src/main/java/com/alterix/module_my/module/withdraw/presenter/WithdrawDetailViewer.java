/*
 * The view side of the withdrawal detail page; the whole record arrives in a single
 * setWithDrawDetail call.
 */
package com.alterix.module_my.module.withdraw.presenter;

import com.alterix.module_my.bean.WithdrawDetailBean;

import tellebex.base.framework.mvp.Viewer;

/**
 * Viewer for the withdrawal detail page.
 */
public interface WithdrawDetailViewer extends Viewer {
    void setWithDrawDetail(WithdrawDetailBean withdrawDetailBean);
}
