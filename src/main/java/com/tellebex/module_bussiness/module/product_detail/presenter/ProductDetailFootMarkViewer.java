/*
 * Callback contract through which ProductDetailFootMarkPresenter delivers converted browse-history
 * items with the page's refresh state.
 */
package com.tellebex.module_bussiness.module.product_detail.presenter;

import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.alterix.common_res.utils.bean.CommodityVo;

import java.util.List;

import tellebex.base.framework.mvp.Viewer;

public interface ProductDetailFootMarkViewer extends Viewer {
    void setUserBrowseInfo(List<CommodityVo> list, RefreshStatus status);
}
