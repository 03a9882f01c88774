/*
 * Plain Serializable settings whose flags arrive as ints. Each boolean helper returns true only
 * for exactly 1, so 0, 2 or a missing field, which defaults to 0, all read as false.
 */
package com.alterix.module_my.bean;

import java.io.Serializable;

/**
 * Account settings; flags are ints from the server (1 = yes), read through the helpers below.
 */
public class SettingInfoBean implements Serializable {
    public String mobile;
    public int isBindTb, isBindWx, isWeChatUpload, isOpendApp, isIcardUpload;

    public boolean isBindTb() {
        return isBindTb == 1;
    }

    public boolean isBindWx() {
        return isBindWx == 1;
    }

    public boolean isWeChatUpload() {
        return isWeChatUpload == 1;
    }

    public boolean isOpendApp() {
        return isOpendApp == 1;
    }

    // 已上传身份信息
    public boolean hasInfo() {
        return isIcardUpload == 1;
    }
}
