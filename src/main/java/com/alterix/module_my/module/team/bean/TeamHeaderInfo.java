/*
 * Holds the team summary from the team request: monthly totals, profits, order counts, team size
 * and the member list, whose first entry getLeader treats as the leader.
 */
package com.alterix.module_my.module.team.bean;

import java.io.Serializable;
import java.util.List;

import tellebex.common.util_lib.java.CollectionUtils;

public class TeamHeaderInfo implements Serializable {
    public String thisMonthTotal;

    public String lastMonthTotal;

    public String thisMonthProfit;

    public String lastMonthProfit;

    public int thisOrderNum;

    public int lastOrderNum;

    public int teamNum;

    public List<TeamMember> myCommonVoList;


    public TeamMember getLeader(){
        return CollectionUtils.getSize(myCommonVoList) > 0 ? myCommonVoList.get(0) : new TeamMember();
    }

}
