/*
 * View contract that receives the tab list built by MyFansPresenter.requestTabs, which always
 * holds two entries.
 */
package com.alterix.module_my.module.fans.presenter;

import com.alterix.module_my.module.fans.bean.FansTabVo;

import java.util.List;

import tellebex.base.framework.mvp.Viewer;

public interface MyFansViewer extends Viewer {

    void updateTabs(List<FansTabVo> tabVos);

}
