/*
 * Presenter for the share-to-earn screen. It only binds its HandFriendsViewer and does nothing on
 * destroy.
 */
package com.tellebex.module_hand_friends.module.hand_friends.presenter;

import com.tellebex.common_module.base.BaseViewPresenter;

/**
 * @description: 分享赚佣金
 */
public class HandFriendsPresenter extends BaseViewPresenter<HandFriendsViewer> {
    public HandFriendsPresenter(HandFriendsViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }
}
