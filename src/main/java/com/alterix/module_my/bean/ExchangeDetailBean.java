/*
 * Plain Serializable record: integral is text, redEnNum is a count and exchangeDate is a long.
 */
package com.alterix.module_my.bean;

import java.io.Serializable;

/**
 * One exchange of points for red envelopes.
 */
public class ExchangeDetailBean implements Serializable {
    public String integral;
    public int redEnNum;
    public long exchangeDate;
}
