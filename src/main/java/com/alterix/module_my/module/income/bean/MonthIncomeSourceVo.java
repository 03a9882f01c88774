/*
 * Has the same shape as DayIncomeSourceVo, and MonthIncomeDetailFragment reads its three parts the
 * same way.
 */
package com.alterix.module_my.module.income.bean;

import java.io.Serializable;
import java.util.List;

public class MonthIncomeSourceVo implements Serializable {
    public IncomeSourceFatherVo headerIncomeVo;
    public IncomeSourceFatherVo totalIncomeVo;
    public List<IncomeSourceFatherVo> detailIncomeVoList;//明细
}
