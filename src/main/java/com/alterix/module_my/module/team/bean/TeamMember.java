/*
 * Holds one team member's display fields and monthly figures; all are public and keep null or zero
 * until filled.
 */
package com.alterix.module_my.module.team.bean;

import java.io.Serializable;

public  class TeamMember implements Serializable {

    public String nickName;

    public String headImgUrl;

    public float thisMonthCon;

    public float lastMonthCon;

    public int thisMonthOrder;

    public int lastMonthOrder;

    public int number;

    public String userCode;


    /**
     * Only nickName is set; every other field keeps its default.
     */
    public static TeamMember randomData() {
        TeamMember member = new TeamMember();
        member.nickName = "random" + member.hashCode();
        return member;
    }
}
