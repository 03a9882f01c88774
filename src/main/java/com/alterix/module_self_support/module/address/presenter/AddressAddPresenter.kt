/*
 * Sends requests to save or delete an address and tells the attached viewer when one succeeds.
 * saveOrUpdateAddress copies every field of an AddressVo into request parameters, including id,
 * and posts them through Http.createAddress. deleteAddress passes only the id. Each request
 * overrides only onResponseSuccess, so a viewer hears about successful responses only.
 */
package com.alterix.module_self_support.module.address.presenter

import com.tellebex.common_module.base.BaseViewPresenter
import com.alterix.module_self_support.http.Http
import com.alterix.module_self_support.module.address.bean.AddressVo
import tellebex.common.api_client_lib.callback.context.ResultContextResponse
import tellebex.common.api_client_lib.data.Params
import tellebex.common.api_client_lib.json.JSONResp

class AddressAddPresenter(viewer: AddressAddViewer) : BaseViewPresenter<AddressAddViewer>(viewer) {

    /**
     * Each field is put under a key matching its AddressVo property name, and null values are
     * passed to Params unchanged.
     */
    fun saveOrUpdateAddress(addressVo: AddressVo) {
        val params = Params()
        params.put("id", addressVo.id)
        params.put("receiverName", addressVo.receiverName)
        params.put("receiverPhone", addressVo.receiverPhone)
        params.put("receiverAddress", addressVo.receiverAddress)
        params.put("receiverProvince", addressVo.receiverProvince)
        params.put("receiverCity", addressVo.receiverCity)
        params.put("receiverDistrict", addressVo.receiverDistrict)
        params.put("provinceCode", addressVo.provinceCode)
        params.put("cityCode", addressVo.cityCode)
        params.put("districtCode", addressVo.districtCode)
        params.put("isDefault", addressVo.isDefault)
        Http.createAddress(params).execute(
            object : ResultContextResponse(activity, true) {
                override fun onResponseSuccess(code: Int, resp: JSONResp?) {
                    // The viewer reference is nullable, so the callback is skipped when no viewer
                    // is attached.
                    viewer?.addAddressSuccess()
                }
            }
        )
    }

    /**
     * The id may be null and goes to Http.deleteAddress as given.
     */
    fun deleteAddress(id: String?) {
        Http.deleteAddress(id).execute(object : ResultContextResponse(activity, true) {
            override fun onResponseSuccess(code: Int, resp: JSONResp?) {
                viewer?.deleteAddressSuccess()
            }
        })
    }

    override fun willDestroy() {

    }
}
