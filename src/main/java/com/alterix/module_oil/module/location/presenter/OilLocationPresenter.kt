/*
 * Presenter for the location screen that makes no requests and releases nothing on destroy.
 */
package com.alterix.module_oil.module.location.presenter

import com.tellebex.common_module.base.BaseViewPresenter

class OilLocationPresenter(viewer: OilLocationViewer) : BaseViewPresenter<OilLocationViewer>(viewer) {
    

    override fun willDestroy() {
    }

}
