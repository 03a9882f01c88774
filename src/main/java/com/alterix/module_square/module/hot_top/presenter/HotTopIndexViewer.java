/*
 * Callbacks that HotTopIndexPresenter uses to deliver the tab list, headed by the main tab, and
 * each commodity page together with the refresh status it was requested with.
 */
package com.alterix.module_square.module.hot_top.presenter;

import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.alterix.common_res.utils.bean.CategoryVo;
import com.alterix.common_res.utils.bean.CommodityVo;

import java.util.List;

import tellebex.base.framework.mvp.Viewer;

public interface HotTopIndexViewer extends Viewer {


    void updateTabList(List<CategoryVo> tabs);

    void updateCommodityList(List<CommodityVo> pojo, RefreshStatus refreshStatus);
}
