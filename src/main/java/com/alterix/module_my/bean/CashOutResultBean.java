/*
 * Plain Serializable data with no methods, so each screen reads code, message and url itself.
 */
package com.alterix.module_my.bean;

import java.io.Serializable;

/**
 * Answer to a cash-out: code 10010 is success, any other code a refusal explained by message. url
 * is the explain link the input screen attaches before opening the result page.
 */
public class CashOutResultBean implements Serializable {
    public long code;
    public String message;
    public String url;
}
