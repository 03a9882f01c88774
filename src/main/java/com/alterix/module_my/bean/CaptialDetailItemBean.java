/*
 * Serializable record of one capital change. Amounts stay strings, and the integer type decides
 * whether details apply.
 */
package com.alterix.module_my.bean;

import java.io.Serializable;

public class CaptialDetailItemBean implements Serializable {
    public String orderId;
    public String changeAmount;
    public String nowAmount;
    public String typeName;
    public int type;
    public long gmtCreate;
    public int source;
    public long refundConTime;

    /**
     * 类型为 3~6 时展示资金明细详情
     */
    public boolean addFundsShowDetail() {
        // True for types 3 to 6 inclusive; type 2 or 7 gives false.
        return type == 3 || type == 4 || type == 5 || type == 6;
    }
}
