/*
 * Serializable holder for capital detail rows plus accumulated and withdrawing totals, kept as
 * strings.
 */
package com.alterix.module_my.bean;

import java.io.Serializable;
import java.util.List;

public class CaptialDetailBean implements Serializable {
    public List<CaptialDetailItemBean> list;
    public String accumulateAmount;
    public String withdrawingAmount;
}
