/*
 * List item of view type 7 that carries a drawable resource id as its data, so the bound view can
 * display that drawable.
 */
package com.alterix.module_square.data;

import androidx.annotation.DrawableRes;

import tellebex.common.simplify.adapter.multi.IMultiData;

public class TitleMultiData implements IMultiData<Integer> {

    /**图片资源id*/
    @DrawableRes
    private int titleImageResourceId;

    public TitleMultiData(int titleImageResourceId) {
        this.titleImageResourceId = titleImageResourceId;
    }

    @Override
    public Integer getData() {
        return titleImageResourceId;
    }

    @Override
    public int getViewType() {
        return 7;
    }

}
