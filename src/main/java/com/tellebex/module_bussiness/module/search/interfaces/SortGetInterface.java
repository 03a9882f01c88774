package com.tellebex.module_bussiness.module.search.interfaces;

/**
 * 排序接口
 */
public interface SortGetInterface {
    /**
     * 获取排序类型
     */
    int getSort();

    /**
     * 是否展示列表显示类型
     *
     * @return true 展示列表显示类型 false 不展示列表显示类型
     */
    boolean showGridType();
}
