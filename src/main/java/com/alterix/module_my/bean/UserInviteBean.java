/*
 * A plain Serializable pair of the inviter's nickname and mobile number, with no methods.
 */
package com.alterix.module_my.bean;

import java.io.Serializable;

/**
 * The user who invited me, shown on the service page.
 */
public class UserInviteBean implements Serializable {
    public String nickName;
    public String mobile;
}
