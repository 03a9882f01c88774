/*
 * Empty view contract paired with OilLocationPresenter, adding nothing beyond Viewer.
 */
package com.alterix.module_oil.module.location.presenter

import tellebex.base.framework.mvp.Viewer

interface OilLocationViewer : Viewer {
}
