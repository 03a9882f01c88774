/*
 * The view side of the income detail page's presenter; updateTabs hands over the full tab list in
 * a single call.
 */
package com.alterix.module_my.module.income.presenter;

import com.alterix.module_my.module.income.bean.DayMonthTabVo;

import java.util.List;

import tellebex.base.framework.mvp.Viewer;

/**
 * Viewer of the income detail page: one tab per day or month.
 */
public interface IncomeDetailsViewer extends Viewer {
    void updateTabs(List<DayMonthTabVo> list);
}
