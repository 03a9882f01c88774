/*
 * Tab name plus an integer type; the pager hands the type to each page as "source".
 */
package com.alterix.module_order.bean;

import java.io.Serializable;

public class OrderTabVo implements Serializable{
    public int type;
    public String name;

    public OrderTabVo(int type, String name) {
        this.type = type;
        this.name = name;
    }
}
