/*
 * The material list view implements this. updateMaterialList receives each loaded page, which may
 * be null, plus the refresh status the request used.
 */
package com.tellebex.module_hand_friends.module.hand_friends.presenter;

import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.tellebex.module_hand_friends.module.hand_friends.bean.DayRecommendVo;

import java.util.List;

import tellebex.base.framework.mvp.Viewer;

/**
 * @description: 素材内容
 */
public interface MaterialContentViewer extends Viewer {

    void updateMaterialList(List<DayRecommendVo> data, RefreshStatus refresh);
}
