/*
 * View contract for one fans tab: updateFansList gets a page of fans (null for page 0) with the
 * refresh status it was loaded under, and updateTopTips gets the team count then the total count.
 */
package com.alterix.module_my.module.fans.presenter;

import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.alterix.module_my.module.fans.bean.FansVo;

import java.util.List;

import tellebex.base.framework.mvp.Viewer;

public interface MyFansFragmentViewer extends Viewer {

    void updateFansList(List<FansVo> fansVos, RefreshStatus refreshStatus);

    void updateTopTips(int value1, int value2);

}
