/*
 * Carries one earnings notice and serves as a multi-type list item with view type 3, returning
 * itself as the item data.
 */
package com.tellebex.module_message.bean;

import java.io.Serializable;

import tellebex.common.simplify.adapter.multi.IMultiData;

public class MessageIncomeBean implements Serializable, IMultiData<MessageIncomeBean> {

    public String earningsId;
    public String headline;
    public String content;
    public String contentUrl;
    public long startTime; //Millis
    public String pictureUrl;
    /**
     * Held as a string, so this bean does no numeric parsing or rounding of the amount.
     */
    public String earnings;
    public String itemTitle;

    @Override
    public int getViewType() {
        return 3;
    }

    @Override
    public MessageIncomeBean getData() {
        return this;
    }
}
