/*
 * Callbacks through which UserFootMarkPresenter hands the screen its history page and its
 * recommendation page, each with the RefreshStatus of its request, and the outcome of a successful
 * delete.
 */
package com.tellebex.module_bussiness.module.user_foot_mark.presenter;

import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.alterix.common_res.utils.bean.CommodityVo;
import com.alterix.common_res.utils.bean.GuessLikeCommodityVo;

import java.util.List;

import tellebex.base.framework.mvp.Viewer;

public interface UserFootMarkViewer extends Viewer {
    void setUserFootMarkInfo(List<CommodityVo> voList, RefreshStatus status);

    void setDeleteResult();

    void setRecommendInfo(List<GuessLikeCommodityVo> voList, RefreshStatus status);
}
