/*
 * Callback the task ads presenter uses to deliver a page of ads, or null after a failed request,
 * with its refresh status.
 */
package com.tellebex.module_task.fragment.presenter;

import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.tellebex.module_task.bean.AdvertiseVo;

import java.util.List;

import tellebex.base.framework.mvp.Viewer;

/**
 * <Pre>
 * 任务
 * </Pre>
 */
public interface TaskAdsViewer extends Viewer {

    void updateList(List<AdvertiseVo> beanList, RefreshStatus refreshStatus);

}
