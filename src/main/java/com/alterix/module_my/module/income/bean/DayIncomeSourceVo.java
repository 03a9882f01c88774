/*
 * Groups income data: the header and total parts fill summary amounts, and the detail list
 * supplies expandable-list groups.
 */
package com.alterix.module_my.module.income.bean;

import java.io.Serializable;
import java.util.List;

public class DayIncomeSourceVo implements Serializable {
    public IncomeSourceFatherVo headerIncomeVo;
    public IncomeSourceFatherVo totalIncomeVo;
    public List<IncomeSourceFatherVo> detailIncomeVoList;//明细
}
