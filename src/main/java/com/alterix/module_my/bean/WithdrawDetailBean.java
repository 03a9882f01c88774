/*
 * Plain Serializable record; every field except paymentTime is a string, returned with no
 * conversion.
 */
package com.alterix.module_my.bean;

import java.io.Serializable;

/**
 * One withdrawal as the detail page shows it; paymentTime is in milliseconds.
 */
public class WithdrawDetailBean implements Serializable {
    public String withdrawNo, amount, paymentAccount, alipayName, paymentMethod, statusName, thirdRemark;
    public long paymentTime;
}
