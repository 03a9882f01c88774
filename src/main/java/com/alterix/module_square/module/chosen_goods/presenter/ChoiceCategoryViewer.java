/*
 * Callbacks the presenter uses to deliver the tab list, with the main category first, and each
 * product page, which is null after a failed request.
 */
package com.alterix.module_square.module.chosen_goods.presenter;

import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.alterix.common_res.utils.bean.CategoryVo;
import com.alterix.common_res.utils.bean.CommodityVo;

import java.util.List;

import tellebex.base.framework.mvp.Viewer;

public interface ChoiceCategoryViewer extends Viewer {
    void updateTabList(List<CategoryVo> categoryVo);

    void updateCommodityList(List<CommodityVo> commodityVo, RefreshStatus refreshStatus);
}
