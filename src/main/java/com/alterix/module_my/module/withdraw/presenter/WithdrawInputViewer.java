/*
 * Callbacks the withdraw input screen implements: one receives the loaded capital info, the other
 * the outcome of a cash-out submission.
 */
package com.alterix.module_my.module.withdraw.presenter;

import com.alterix.module_my.bean.CapitalInfoBean;
import com.alterix.module_my.bean.CashOutResultBean;

import tellebex.base.framework.mvp.Viewer;

public interface WithdrawInputViewer extends Viewer {
    void setCapitalInfo(CapitalInfoBean capitalInfoBean);
    void setCashOutResult(CashOutResultBean cashOutResultBean);
}
