/*
 * Loads a fuel station's detail and its payment address over HTTP and passes each result to the
 * bound OilDetailViewer. Both requests use context-bound callbacks built with the presenter's
 * activity and a true flag. Each result goes through viewer?, so nothing is delivered while viewer
 * is null.
 */
package com.alterix.module_oil.module.location.presenter

import com.tellebex.common_module.base.BaseViewPresenter
import com.alterix.module_oil.bean.OilStationDetailBean
import com.alterix.module_oil.http.Http

import tellebex.common.api_client_lib.callback.context.PojoContextResponse
import tellebex.common.api_client_lib.callback.context.ResultContextResponse
import tellebex.common.api_client_lib.json.JSONResp

class OilDetailPresenter(viewer: OilDetailViewer) : BaseViewPresenter<OilDetailViewer>(viewer) {

    /**
     * There is no pending state or resource here to release.
     */
    override fun willDestroy() {
    }

    /**
     * 获取油站详细
     */
    fun getOilStationDetail(oilId: String?, longitude: Double?, latitude: Double?) {
        Http.getOilStationDetail(oilId, longitude, latitude)
            .execute(object : PojoContextResponse<OilStationDetailBean>(activity, true) {
                override fun onResponsePojo(
                    callId: Int,
                    oilStationDetailBean: OilStationDetailBean?
                ) {
                    // A null bean is passed on as it is, so the viewer must handle null.
                    viewer?.setOilStationView(oilStationDetailBean)
                }
            })
    }

    /**
     * 获取支付地址
     */
    fun getOilPayment(stationId: String?, gunNo: String?) {
        Http.getOilPayment(stationId, gunNo)
            .execute(object : ResultContextResponse(activity, true) {
                override fun onResponseSuccess(callId: Int, jsonResp: JSONResp?) {
                    // The payment URL is the raw data string of the response result. A missing
                    // response or result passes null to the viewer.
                    viewer?.setPaymentUrl(jsonResp?.result?.data())
                }
            })
    }

}
