/*
 * Declares what the team screen accepts from MyTeamPresenter: the header summary, then the member
 * list taken from it.
 */
package com.alterix.module_my.module.team.presenter;

import com.alterix.module_my.module.team.bean.TeamHeaderInfo;
import com.alterix.module_my.module.team.bean.TeamMember;

import java.util.List;

import tellebex.base.framework.mvp.Viewer;

public interface MyTeamViewer extends Viewer {

    void updateTeamInfo(TeamHeaderInfo headerInfo);

    void updateTeamList(List<TeamMember> data);
}
