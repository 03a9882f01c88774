/*
 * Implemented by the host activity to supply category, sort and grid choice.
 */
package com.tellebex.module_bussiness.module.super_classification.interfaces;

public interface SortGetInterface {
    String getCategoryId();

    int getSort();

    boolean showGridType();
}
