/*
 * Callbacks the personal-center presenter uses to push profile data, both banner lists and the
 * authentication result to the screen.
 */
package com.alterix.module_my.presenter;

import com.alterix.common_res.utils.bean.BannerVo;
import com.alterix.module_my.bean.MyInfo;

import java.util.List;

import tellebex.base.framework.mvp.Viewer;

public interface PersonCenterViewer extends Viewer {
    void updateMyInfo(MyInfo myInfo);

    void updateVipArea(List<BannerVo> data);

    void updateBanners(List<BannerVo> data);

    void setUserAuthentication(String data, boolean isAddFunds);
}
