/*
 * Contract through which KefuPresenter delivers invite info, which may be null, to its screen.
 */
package com.alterix.module_my.module.kefu.presenter;

import com.alterix.module_my.bean.UserInviteBean;

import tellebex.base.framework.mvp.Viewer;

public interface KefuViewer extends Viewer {
    void setUserInviteInfo(UserInviteBean bean);
}
