/*
 * Empty view contract used by OilIndexPresenter that adds nothing to Viewer.
 */
package com.alterix.module_oil.presenter

import tellebex.base.framework.mvp.Viewer

interface OilIndexViewer : Viewer {

}
