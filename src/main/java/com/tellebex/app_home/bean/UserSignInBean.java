/*
 * Serializable holder for a user's sign-in state, its image URL and the H5 link to open.
 */
package com.tellebex.app_home.bean;

import java.io.Serializable;

public class UserSignInBean implements Serializable
{
    public boolean isSign;//是否已签到
    public String signPictureUrl;//类型图片
    public String signH5Url;//跳转的H5
}
