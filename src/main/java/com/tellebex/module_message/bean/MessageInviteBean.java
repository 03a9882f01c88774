/*
 * Carries one invite notice and serves as a multi-type list item with view type 0, returning
 * itself as the item data.
 */
package com.tellebex.module_message.bean;

import java.io.Serializable;

import tellebex.common.simplify.adapter.multi.IMultiData;

public class MessageInviteBean implements Serializable, IMultiData<MessageInviteBean> {
    public String inviteId;    //邀请主键ID
    public String userCode;            //用户编号
    /**
     * Unlike the other beans, the timestamp here is named inviteTime rather than startTime.
     */
    public long inviteTime;        //邀请时间
    public String headline;
    public String content;
    public String contentUrl;

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public MessageInviteBean getData() {
        return this;
    }
}
