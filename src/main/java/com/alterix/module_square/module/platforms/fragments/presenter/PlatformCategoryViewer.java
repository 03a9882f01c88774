/*
 * Contract the category page implements to receive a page of products along with the RefreshStatus
 * given when the page was requested.
 */
package com.alterix.module_square.module.platforms.fragments.presenter;

import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.alterix.common_res.utils.bean.CommodityVo;

import java.util.List;

import tellebex.base.framework.mvp.Viewer;

public interface PlatformCategoryViewer extends Viewer {
   void updateCommodityList(List<CommodityVo> dataList, RefreshStatus refreshStatus);
}
