/*
 * Builds the day or month tab list for the income details screen and passes it straight to the
 * viewer, with no network call. Day mode yields two tabs with offsets 0 and 1. Month mode yields
 * six tabs, one per month, counting back from the current month.
 */
package com.alterix.module_my.module.income.presenter;

import com.tellebex.common_module.base.BaseViewPresenter;
import com.alterix.module_my.module.income.bean.DayMonthTabVo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import tellebex.common.util_lib.date.DateUtil;

/**
 * 收入明细控制器
 */
public class IncomeDetailsPresenter extends BaseViewPresenter<IncomeDetailsViewer> {

    public IncomeDetailsPresenter(IncomeDetailsViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }

    /**
     * 请求tab
     *
     * @param type 0:日,1月
     */
    public void requestTabs(int type, int withdrawType) {
        Calendar mCal = Calendar.getInstance();

        List<DayMonthTabVo> tabs = new ArrayList<>();
        // Day tabs carry the fixed offsets 0 and 1, so they do not depend on the calendar value.
        if (type == 0) {//日
            tabs.add(new DayMonthTabVo(0, 0, withdrawType, "今日"));
            mCal.add(Calendar.DAY_OF_YEAR, -1);
            tabs.add(new DayMonthTabVo(0, 1, withdrawType, "昨日"));
        } else {//月
            // Each pass formats the calendar as a yyyyMM key and an "M月" label, then steps back
            // one month. Calendar carries the step across year boundaries, so tab 0 is the current
            // month and tab 5 is five months earlier.
            for (int i = 0; i < 6; i++) {
                tabs.add(new DayMonthTabVo(type, withdrawType, DateUtil.parseDate(mCal.getTimeInMillis(), "yyyyMM"), DateUtil.parseDate(mCal.getTimeInMillis(), "M月")));
                mCal.add(Calendar.MONTH, -1);
            }
        }

        // The tabs are built even when no viewer is attached; they are only delivered if one
        // exists.
        if (getViewer() != null) {
            getViewer().updateTabs(tabs);
        }
    }
}
