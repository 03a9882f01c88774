/*
 * Callbacks for the list screen: a commodity list, or null after failure, with the request's
 * RefreshStatus, plus an error message.
 */
package com.alterix.module_square.module.tiktok.presenter;

import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.alterix.common_res.utils.bean.CommodityVo;

import java.util.List;

import tellebex.base.framework.mvp.Viewer;

public interface TiktokListViewer extends Viewer {
    void updateTiktokList(List<CommodityVo> list, RefreshStatus refreshStatus);

    void onResponseError(String error);
}
