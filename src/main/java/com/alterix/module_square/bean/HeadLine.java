/*
 * Serializable holder for one headline's text, click and sort values, all kept as strings.
 */
package com.alterix.module_square.bean;

import java.io.Serializable;

public class HeadLine implements Serializable {
    public String headLine;
    public String click;
    public String sort;
}
