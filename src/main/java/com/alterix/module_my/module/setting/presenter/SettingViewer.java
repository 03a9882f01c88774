/*
 * Callbacks that SettingPresenter invokes on the settings screen after each request or cache clear
 * completes; the presenter calls them only while its viewer is non-null.
 */
package com.alterix.module_my.module.setting.presenter;

import com.alterix.module_my.bean.CheckVersionVo;
import com.alterix.module_my.bean.SettingInfoBean;

import tellebex.base.framework.mvp.Viewer;

public interface SettingViewer extends Viewer {

    void setChangeWechatSuccess();

    void updateImageCacheSize(String size);

    void updateTaoBaoBindStatus(boolean isBindTaobao);

    void setSettingInfo(SettingInfoBean settingInfoBean);

    void updateCheckVersionItem(CheckVersionVo checkVersionVo);

    void logout();
    void setSwitchStatus(boolean isChecked);
}
