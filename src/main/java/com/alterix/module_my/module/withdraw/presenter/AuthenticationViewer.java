/*
 * Callbacks the authentication screen implements to receive loaded id-card data and a completed
 * submission.
 */
package com.alterix.module_my.module.withdraw.presenter;

import com.alterix.module_my.bean.UserIdCardInfoBean;

import tellebex.base.framework.mvp.Viewer;

public interface AuthenticationViewer extends Viewer {
    void setUserIdInfo(UserIdCardInfoBean user);

    void setSubmitInfo();
}
