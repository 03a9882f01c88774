/*
 * View contract that receives one month's income, split into header, total and detail entries.
 */
package com.alterix.module_my.module.income.fragments.presenter;

import com.alterix.module_my.module.income.bean.MonthIncomeSourceVo;

import tellebex.base.framework.mvp.Viewer;

public interface MonthIncomeDetailViewer extends Viewer {
    void updateIncomeInfo(MonthIncomeSourceVo vo);
}
