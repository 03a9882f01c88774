/*
 * Receives one page of commodities with the refresh status the request was started with.
 */
package com.tellebex.module_bussiness.module.search.presenter;

import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.alterix.common_res.utils.bean.CommodityVo;

import java.util.List;

import tellebex.base.framework.mvp.Viewer;

public interface SearchResultFragmentViewer extends Viewer {

    void updateCommodityList(List<CommodityVo> list, RefreshStatus refreshStatus);
}
