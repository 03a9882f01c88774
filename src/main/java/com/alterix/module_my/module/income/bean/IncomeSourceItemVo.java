/*
 * One source row: an int source code, its display name and amount.
 */
package com.alterix.module_my.module.income.bean;

import java.io.Serializable;

public class IncomeSourceItemVo implements Serializable {
    public int source;
    public String totalAmount;
    public String sourceName;
}
