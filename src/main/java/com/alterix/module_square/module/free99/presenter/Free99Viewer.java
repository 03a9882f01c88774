/*
 * Callback through which the presenter delivers a commodity page, or null on failure, with the
 * refresh status it was requested for.
 */
package com.alterix.module_square.module.free99.presenter;

import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.alterix.common_res.utils.bean.CommodityVo;

import java.util.List;

import tellebex.base.framework.mvp.Viewer;

public interface Free99Viewer extends Viewer {

  void updateCommodityList(List<CommodityVo> datas, RefreshStatus refreshStatus);
}
