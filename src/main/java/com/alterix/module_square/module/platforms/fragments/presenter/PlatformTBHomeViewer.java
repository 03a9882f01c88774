/*
 * Contract the TB home view implements to receive the banner list its presenter loads.
 */
package com.alterix.module_square.module.platforms.fragments.presenter;

import com.alterix.common_res.utils.bean.BannerVo;

import java.util.List;

import tellebex.base.framework.mvp.Viewer;

public interface PlatformTBHomeViewer extends Viewer {
   void updateBanner(List<BannerVo> bannerList);
}
