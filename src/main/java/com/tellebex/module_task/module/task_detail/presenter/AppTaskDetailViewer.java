/*
 * Callbacks from AppTaskDetailPresenter: show an AdvertiseVo's details, and react to a successful
 * join.
 */
package com.tellebex.module_task.module.task_detail.presenter;

import com.tellebex.module_task.bean.AdvertiseVo;

import tellebex.base.framework.mvp.Viewer;

public interface AppTaskDetailViewer extends Viewer {

    void updateDetailInfo(AdvertiseVo advertiseVo);

    void joinSuccess();
}
