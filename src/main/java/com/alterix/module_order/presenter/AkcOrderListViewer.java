/*
 * Callbacks AkcOrderListPresenter uses to push tabs, order pages and recommended products to its
 * screen; the list methods also receive the RefreshStatus of the request that produced them.
 */
package com.alterix.module_order.presenter;

import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.alterix.common_res.utils.bean.GuessLikeCommodityVo;
import com.alterix.module_order.bean.OrderVo;
import com.alterix.module_order.bean.StatusTabVo;

import java.util.List;

import tellebex.base.framework.mvp.Viewer;

public interface AkcOrderListViewer extends Viewer {


    void updateTabs(List<StatusTabVo> datas);

    void updateOrderList(List<OrderVo> orderVos, RefreshStatus refreshStatus);

    void setRecommendInfo(List<GuessLikeCommodityVo> data, RefreshStatus refreshStatus);
}
