/*
 * The featured-product view implements this so that GoodProductPresenter can deliver each loaded
 * page together with the refreshStatus it was requested with.
 */
package com.tellebex.module_hand_friends.module.hand_friends.presenter;

import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.tellebex.module_hand_friends.module.hand_friends.bean.SubjectHotBean;

import java.util.List;

import tellebex.base.framework.mvp.Viewer;

/**
 * @description: 精品好货
 */
public interface GoodProductViewer extends Viewer {

    void updateGoodProductList(List<SubjectHotBean> data, RefreshStatus refreshStatus);
}
