/*
 * One income group: its amount strings are passed to MoneyUtils.formatMoney for display, and list
 * holds that group's source rows.
 */
package com.alterix.module_my.module.income.bean;

import java.io.Serializable;
import java.util.List;

public class IncomeSourceFatherVo implements Serializable {
    public int type;
    public String totalAmount;

    public String myEsAmount;
    public String fanEsAmount;
    public String teamEsAmount;

    public List<IncomeSourceItemVo> list;
}
