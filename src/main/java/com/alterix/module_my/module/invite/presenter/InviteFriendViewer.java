/*
 * Contract the invite presenter uses to hand fetched invite data, possibly null, to its screen.
 */
package com.alterix.module_my.module.invite.presenter;

import com.alterix.module_my.bean.InviteVo;

import tellebex.base.framework.mvp.Viewer;

public interface InviteFriendViewer extends Viewer {

    void updateInviteVo(InviteVo inviteVo);
}
