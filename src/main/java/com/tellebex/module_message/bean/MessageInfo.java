/*
 * Aggregates the message center summary: for each category, the latest item plus its unread count,
 * filled from one response and handed to the viewer as a whole.
 */
package com.tellebex.module_message.bean;

import java.io.Serializable;

public class MessageInfo implements Serializable {
    public int dailyRecommendUnreadCount;
    public MessageActivityBean eventNotice;
    public int eventNoticeUnreadCount;
    public MessageIncomeBean earningsNotice;
    public int earningsNoticeUnreadCount;
    public MessageInviteBean inviteNotice;
    public int inviteNoticeUnreadCount;
    /**
     * Daily recommend has no count field next to it; its count is dailyRecommendUnreadCount at the
     * top.
     */
    public MessageRecommendBean dailyRecommend;
    public MessageWithdrawBean withdrawNotice;
    public int withdrawNoticeUnreadCount;
    public MessageSystemBean systemMessages;
    public int systemMessagesUnreadCount;

}
