/*
 * Serializable item for a multi-type list that serves as its own data and always reports view type
 * 8, so an adapter can pick its layout by that number.
 */
package com.alterix.module_square.bean;

import java.io.Serializable;

import tellebex.common.simplify.adapter.multi.IMultiData;

public class InsertVo implements Serializable, IMultiData<InsertVo> {
    public String id;
    /**数据名字*/
    public String name;
    /**数据对应的详情地址*/
    public String detailUrl;
    /**数据封面图 一*/
    public String coverImageSpare;
    /**数据封面图 二*/
    public String composeImage;

    /**
     * Returns this object itself, so the adapter binds the item directly.
     */
    @Override
    public InsertVo getData() {
        return this;
    }

    @Override
    public int getViewType() {
        return 8;
    }

}
