/*
 * Serializable so it can travel as a route extra; all four fields are plain strings.
 */
package com.tellebex.module_login.bean;

import java.io.Serializable;

/**
 * The WeChat identity from the share SDK's authorisation, handed between the login pages as a
 * route extra and sent with the login request.
 */
public class WxAuthData implements Serializable {
    public String openId;
    public String unionId;
    public String nickName;
    public String headUrl;
}
