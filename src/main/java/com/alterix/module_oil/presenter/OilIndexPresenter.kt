/*
 * Binds an OilIndexViewer to the base presenter and issues no requests.
 */
package com.alterix.module_oil.presenter

import com.tellebex.common_module.base.BaseViewPresenter

class OilIndexPresenter (viewer: OilIndexViewer) : BaseViewPresenter<OilIndexViewer>(viewer){
    override fun willDestroy() {
    }

}
