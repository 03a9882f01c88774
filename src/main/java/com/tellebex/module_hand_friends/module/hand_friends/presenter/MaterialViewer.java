package com.tellebex.module_hand_friends.module.hand_friends.presenter;

import tellebex.base.framework.mvp.Viewer;

/**
 * @description: 素材
 */
public interface MaterialViewer extends Viewer {
}
