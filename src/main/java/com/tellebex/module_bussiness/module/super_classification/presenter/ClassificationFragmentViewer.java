/*
 * Callback the presenter uses to hand a fetched commodity page and its refresh mode to the view.
 */
package com.tellebex.module_bussiness.module.super_classification.presenter;

import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.alterix.common_res.utils.bean.CommodityVo;

import java.util.List;

import tellebex.base.framework.mvp.Viewer;

public interface ClassificationFragmentViewer extends Viewer {
    void updateCommodityList(List<CommodityVo> pojo, RefreshStatus refreshStatus);
}
