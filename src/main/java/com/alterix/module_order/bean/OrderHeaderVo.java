/*
 * Serializable holder for four order-summary totals, each stored as a String.
 */
package com.alterix.module_order.bean;

import java.io.Serializable;

public class OrderHeaderVo implements Serializable {
    public String totalPayPrice;
    public String estimateTotalAmount;
    public String estimateTotalIntegral;
    public String tradeVolume;
}
