/*
 * Serializable bean that holds a single suggestion in its kw field.
 */
package com.tellebex.module_bussiness.bean;

import java.io.Serializable;

/**
 * One suggested search word (联想词) for the typed keyword.
 */
public class SearchLxcBean implements Serializable {
    public String kw;
}
