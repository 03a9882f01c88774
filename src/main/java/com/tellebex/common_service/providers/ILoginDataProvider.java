/*
 * Holds getters and setters for the signed-in user's login JSON, token, mobile, invite code and
 * user code. The logout flow looks it up at "/p_login/user_data" and calls clear before it
 * announces the logout.
 */
package com.tellebex.common_service.providers;

import com.alibaba.android.arouter.facade.template.IProvider;

/** ARouter service that stores the logged-in user's data. */
public interface ILoginDataProvider extends IProvider {

    String getLoginUserJson();

    void setLoginUserJson(String json);

    String getToken();

    void setToken(String token);

    void setMobile(String mobile);

    String getInviteCode();

    void setInviteCode(String inviteCode);

    void setUserCode(String userCode);

    void clear();
}
