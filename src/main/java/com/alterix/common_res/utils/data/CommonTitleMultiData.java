/*
 * Supplies a title row for a multi-type list under CommonTitleAdapterHelper.TYPE_RECOMMEND_TITLE.
 */
package com.alterix.common_res.utils.data;

import com.alterix.common_res.utils.adapter.helper.CommonTitleAdapterHelper;

import tellebex.common.simplify.adapter.multi.IMultiData;

public class CommonTitleMultiData implements IMultiData<String> {
    private String title;
    public CommonTitleMultiData(String title) {
        this.title = title;
    }

    @Override
    public int getViewType() {
        return CommonTitleAdapterHelper.TYPE_RECOMMEND_TITLE;
    }

    @Override
    public String getData() {
        // A null title, as from new CommonTitleMultiData(null), falls back to the fixed text
        // "猜你喜欢".
        return title == null ? "猜你喜欢" : title;
    }
}
