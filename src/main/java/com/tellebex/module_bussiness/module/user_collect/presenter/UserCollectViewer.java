/*
 * Callbacks a collect screen implements to receive product pages, recommendation pages and delete
 * success from UserCollectPresenter, each page with the RefreshStatus its request carried.
 */
package com.tellebex.module_bussiness.module.user_collect.presenter;

import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.alterix.common_res.utils.bean.CommodityVo;
import com.alterix.common_res.utils.bean.GuessLikeCommodityVo;

import java.util.List;

import tellebex.base.framework.mvp.Viewer;

public interface UserCollectViewer extends Viewer {
    void setUserCollectInfo(List<CommodityVo> data, RefreshStatus refreshStatus);

    void setRecommendInfo(List<GuessLikeCommodityVo> data, RefreshStatus refreshStatus);

    void setDeleteResult();
}
