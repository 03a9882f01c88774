/*
 * Serializable named place; toString gives its name, or "null" when unset.
 */
package com.alterix.module_my.bean;

import java.io.Serializable;

public class City implements Serializable {
    public String name;

    @Override
    public String toString() {
        return "" + name;
    }
}
