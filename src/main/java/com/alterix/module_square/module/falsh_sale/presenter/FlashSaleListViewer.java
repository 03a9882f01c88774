/*
 * Receives a page of products, with the RefreshStatus telling it whether to replace the shown list
 * or append to it.
 */
package com.alterix.module_square.module.falsh_sale.presenter;

import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.alterix.common_res.utils.bean.CommodityVo;

import java.util.List;

import tellebex.base.framework.mvp.Viewer;

public interface FlashSaleListViewer extends Viewer {


    void updateCommodityList(List<CommodityVo> list, RefreshStatus refreshStatus);

}
