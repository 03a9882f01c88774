/*
 * Serializable tab settings read by both income detail fragments, which show estimated texts when
 * detailType is 0 and settled texts for any other value.
 */
package com.alterix.module_my.module.income.bean;

import java.io.Serializable;

public class DayMonthTabVo implements Serializable {

    public int dateType;
    public int queryType;
    public int detailType;
    public String month;
    public String tabName;

    public DayMonthTabVo(int dateType, int queryType, int detailType, String tabName) {
        this.dateType = dateType;
        this.queryType = queryType;
        this.detailType = detailType;
        this.tabName = tabName;
    }

    /**
     * Month form: queryType is fixed at 2 and month is set, while the first constructor leaves
     * month null.
     */
    public DayMonthTabVo(int dateType, int detailType, String month, String tabName) {
        this.dateType = dateType;
        this.queryType = 2;
        this.month = month;
        this.detailType = detailType;
        this.tabName = tabName;
    }
}
