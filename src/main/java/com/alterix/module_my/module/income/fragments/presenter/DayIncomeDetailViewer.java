/*
 * View contract that receives one day's income, already split into header, total and detail
 * entries.
 */
package com.alterix.module_my.module.income.fragments.presenter;

import com.alterix.module_my.module.income.bean.DayIncomeSourceVo;

import tellebex.base.framework.mvp.Viewer;

public interface DayIncomeDetailViewer extends Viewer {
    void updateIncomeInfo(DayIncomeSourceVo vo);
}
