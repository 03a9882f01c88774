/*
 * View side of the home presenter. It receives the banner list to show as the pop-up dialog.
 */
package com.tellebex.app_home.presenter;

import com.alterix.common_res.utils.bean.BannerVo;

import java.util.List;

import tellebex.base.framework.mvp.Viewer;

/**
 * 首页：显示首页活动弹窗
 */
public interface HomePageViewer extends Viewer
{
    void showHomeDialog(List<BannerVo> data);
}
