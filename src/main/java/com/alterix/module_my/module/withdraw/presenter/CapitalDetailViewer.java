/*
 * Callbacks the capital detail screen implements: one receives a page of records along with the
 * refresh status that produced it, the other the capital type list.
 */
package com.alterix.module_my.module.withdraw.presenter;

import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.alterix.module_my.bean.CaptialDetailBean;
import com.alterix.module_my.bean.EventTypeBean;

import java.util.List;

import tellebex.base.framework.mvp.Viewer;

public interface CapitalDetailViewer extends Viewer {
    void setCapitalDetailInfo(CaptialDetailBean captialDetailBean,RefreshStatus refreshStatus);
    void setTypeList(List<EventTypeBean> eventTypeBeans);
}
