/*
 * Contract through which AliPayRobotPresenter delivers the fetched RobotInfo to its screen.
 */
package com.alterix.module_my.module.leaflet.presenter;

import com.alterix.module_my.bean.RobotInfo;

import tellebex.base.framework.mvp.Viewer;

public interface AliPayRobotViewer extends Viewer {
    void setRobotInfo(RobotInfo info);
}
