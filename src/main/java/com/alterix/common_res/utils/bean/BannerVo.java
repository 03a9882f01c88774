/*
 * Carries one banner entry for a banner view, where getUrl hands back icon as the image to load,
 * and the other fields are read directly by callers.
 */
package com.alterix.common_res.utils.bean;

import com.tellebex.common_module.ui.banner.AbsBannerBean;

import java.io.Serializable;

public class BannerVo implements Serializable, AbsBannerBean {
    public String icon;
    public String click;
    public String name;
    public String backGround;
    public String fontColor;
    public int method;

    @Override
    public String getUrl() {
        return icon;
    }

    public String getBackgroundColor(){
        return backGround;
    }
}
