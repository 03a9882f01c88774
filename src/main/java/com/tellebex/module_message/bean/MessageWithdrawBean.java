/*
 * Carries one withdrawal notice as a multi-type list item with view type 5; like the invite bean,
 * it has no picture field.
 */
package com.tellebex.module_message.bean;

import java.io.Serializable;

import tellebex.common.simplify.adapter.multi.IMultiData;

public class MessageWithdrawBean implements Serializable, IMultiData<MessageWithdrawBean> {

    public String headline;
    public String content;
    public String contentUrl;
    public long withdrawTime;

    @Override
    public int getViewType() {
        return 5;
    }

    @Override
    public MessageWithdrawBean getData() {
        return this;
    }
}
