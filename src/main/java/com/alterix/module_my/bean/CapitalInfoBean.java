/*
 * Plain Serializable data with no logic. Amounts are kept as the text received, so comparing or
 * adding them needs parsing first, and rank is the only numeric field.
 */
package com.alterix.module_my.bean;

import java.io.Serializable;

/**
 * Capital summary of the withdraw screens; amounts are strings, formatted by MoneyUtils. The Zk
 * account fills totalAmount and totalPayAmount in place of the intercepted and deducted amounts.
 */
public class CapitalInfoBean implements Serializable {
    public String withdrawableAmount, amount, interceptAmount, deductionAmount;
    public String totalAmount, totalPayAmount;
    public String liftingAmount;
    public String alipayNo;
    public String h5Link;
    public int rank;
}
