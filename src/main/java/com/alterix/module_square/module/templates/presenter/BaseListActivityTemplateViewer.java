/*
 * View callbacks a presenter uses to push header items and commodity pages to a list screen; the
 * refresh status says whether a page replaces or extends the list.
 */
package com.alterix.module_square.module.templates.presenter;

import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.alterix.common_res.utils.bean.CommodityVo;

import java.util.List;

import tellebex.base.framework.mvp.Viewer;
import tellebex.common.simplify.adapter.multi.IMultiData;

public interface BaseListActivityTemplateViewer extends Viewer {

    void updateHeaderData(List<IMultiData> datas);

    void updateCommodityList(List<CommodityVo> datas, RefreshStatus refreshStatus);

}
