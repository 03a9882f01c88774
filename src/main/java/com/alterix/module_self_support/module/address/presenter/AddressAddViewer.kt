/*
 * Success callbacks that AddressAddPresenter calls after a save or delete.
 */
package com.alterix.module_self_support.module.address.presenter

import tellebex.base.framework.mvp.Viewer

interface AddressAddViewer : Viewer {

    fun addAddressSuccess()

    fun deleteAddressSuccess()
}
