/*
 * Callback through which the presenter hands over the computed flash-sale tab window.
 */
package com.alterix.module_square.module.falsh_sale.presenter;

import com.alterix.module_square.module.falsh_sale.bean.FlashSaleTabVo;

import java.util.List;

import tellebex.base.framework.mvp.Viewer;

public interface FlashSaleIndexViewer extends Viewer {


    void updateTabs(List<FlashSaleTabVo> tabVos);

}
