/*
 * Serializable profile and earnings snapshot. Amounts are kept as strings, while integer flags
 * feed the boolean helpers below.
 */
package com.alterix.module_my.bean;

import java.io.Serializable;
import java.util.List;

public class MyInfo implements Serializable {
    public String headImgUrl, nickName, roleName, inviteCode, rankName;
    public String totalAmount, withdrawalAmount, exchangeIntegral, exchangeAmount, ptExchangeAmount;
    public int isPlatPay, isBill, rank, isOpenInvite, isLeader;
    public String estimateAmountToday, estimateAmountYesterday, estimateAmountLastMonth, estimateAmountThisMonth;
    public String amount;
    public String settleAmountToday, settleAmountYesterday, settleAmountLastMonth, settleAmountThisMonth;
    public String h5Exchange;
    public List<String> noticeInfoList;
    // 邀请码可编辑
    public boolean inviteCodeCanEdit() {
        // Only the exact value 1 enables editing; 0, 2 or any other value returns false.
        return isOpenInvite == 1;
    }

    // 开通机器人服务
    public boolean isShowRobot() {
        return isBill == 1;
    }

    public boolean isTeamLeader() {
        // Unlike the two checks above, any non-zero value counts, so 2 or -1 also return true.
        return isLeader != 0;
    }
}
