/*
 * Describes the empty-state row of a multi-type list: an icon, a text and an optional button with
 * its click listener. It always reports view type 404 and returns itself as its data.
 */
package com.alterix.common_res.utils.data;

import android.view.View;

import androidx.annotation.DrawableRes;

import tellebex.common.simplify.adapter.multi.IMultiData;

public class CommonEmptyMultiData implements IMultiData<CommonEmptyMultiData> {
    @DrawableRes
    public int emptyIcon;
    public String emptyText;
    public String emptyBtnText;
    public View.OnClickListener emptyBtnClickListener;

    public void setEmptyIcon(int emptyIcon) {
        this.emptyIcon = emptyIcon;
    }

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
    }

    /**
     * Label and listener are set in one call, so a button text always comes with its handler,
     * which may be null.
     */
    public void setEmptyBtnText(String emptyBtnText, View.OnClickListener clickListener) {
        this.emptyBtnText = emptyBtnText;
        emptyBtnClickListener = clickListener;
    }

    @Override
    public int getViewType() {
        return 404;
    }

    @Override
    public CommonEmptyMultiData getData() {
        return this;
    }
}
