/*
 * Carries one activity notice's fields and serves as a multi-type list item whose view type is 2
 * and whose data is the bean itself.
 */
package com.tellebex.module_message.bean;

import java.io.Serializable;

import tellebex.common.simplify.adapter.multi.IMultiData;

public class MessageActivityBean implements Serializable, IMultiData<MessageActivityBean> {

    public String noticeId;
    public String headline;
    public String content;
    public String contentUrl;
    public long startTime;
    public String pictureUrl;
    public int overdueStatus;// 过期状态

    /**
     * Each message bean returns its own constant from 0 to 5, so changing this one can collide
     * with another bean's type.
     */
    @Override
    public int getViewType() {
        return 2;
    }

    @Override
    public MessageActivityBean getData() {
        return this;
    }
}
