/*
 * Callback for AddressListPresenter; the list and each entry may be null.
 */
package com.alterix.module_self_support.module.address.presenter

import com.alterix.module_self_support.module.address.bean.AddressVo
import tellebex.base.framework.mvp.Viewer

interface AddressListViewer : Viewer {

    fun updateAddressList(addressList: List<AddressVo?>?)
}
