package com.tellebex.module_hand_friends.module.hand_friends.presenter;

import tellebex.base.framework.mvp.Viewer;

/**
 * @description: 分享赚佣金
 */
public interface HandFriendsViewer extends Viewer {
}
