/*
 * Builds request parameters for place suggestion, fuel-station lookup, payment, discount and order
 * calls. Each method passes its parameters to InvokeClient for the API class named in that method
 * and returns the resulting callback. No state is kept between calls, so methods can be called in
 * any order. Calls that take coordinates unwrap them with !!, so callers must pass non-null
 * longitude and latitude.
 */
package com.alterix.module_oil.http

import com.tellebex.common_api.full_api.Get_place_suggestion
import com.tellebex.common_api.new_api.Get_bee_order_oil_detail
import com.tellebex.common_api.new_api.Get_bee_order_oil_discount
import com.tellebex.common_api.new_api.Get_bee_order_oil_order
import com.tellebex.common_api.new_api.Get_bee_product_oli_station_search_list
import com.tellebex.common_api.new_api.Get_bee_product_oli_station_tuan_get
import com.tellebex.common_api.new_api.Get_bee_product_oli_station_tuan_payment
import com.tellebex.common_api.new_api.Get_bee_product_oli_station_xiaoju_get
import com.alterix.amap_location.ILocation
import com.alterix.module_oil.event.LocationSelectEvent

import tellebex.common.api_client_lib.data.Params
import tellebex.common.api_client_lib.request.InvokeCallback
import tellebex.common.api_client_lib.request.InvokeClient

object Http {

    /**
     * Supplies the value sent as the key parameter of searchPoi.
     */
    fun getAk(): String {
        return "YOUR_MAP_API_KEY";
    }

    fun searchPoi(iLocation: ILocation, keyword: String?) : InvokeCallback<*> {
        val invoke = Params().apply {
            put("keywords", keyword)
            // A missing address makes the city value null through the safe calls.
            put("city", iLocation.address?.cityCode)
            // Latitude comes first, e.g. latitude 31.2 and longitude 121.5 give "31.2,121.5".
            put("location", "${iLocation.latitude},${iLocation.longitude}")
            put("output", "json")
            put("key", getAk())
        }
        return InvokeClient.with(Get_place_suggestion::class.java).newInvoke<Any>(invoke)
    }

    fun getOilStationDetail(id: String?, longitude: Double?, latitude: Double?): InvokeCallback<*> {
        val invoke = Params().apply {
            put("id", id)
            // A null id is still put, but a null coordinate throws NullPointerException here
            // before the request is created.
            put("longitude", longitude!!)
            put("latitude", latitude!!)
        }
        return InvokeClient.with(Get_bee_product_oli_station_tuan_get::class.java).newInvoke<Any>(invoke)
    }

    fun getOilPayment(stationId: String?, gunNo: String?): InvokeCallback<*> {
        val invoke = Params().apply {
            put("stationId", stationId)
            put("gunNo", gunNo)
        }
        return InvokeClient.with(Get_bee_product_oli_station_tuan_payment::class.java).newInvoke<Any>(invoke)
    }

    fun getOilDiscount(): InvokeCallback<*> {
        // Sends no parameters at all.
        return InvokeClient.with(Get_bee_order_oil_discount::class.java).newInvoke<Any>(null)
    }

    fun getOilOrder(orderStatus: Int, pageNo: Int): InvokeCallback<*> {
        val invoke = Params().apply {
            // Status 0 means no status filter, e.g. getOilOrder(0, 1) sends only pageNo=1.
            if (orderStatus != 0) put("orderStatus", orderStatus)
            put("pageNo", pageNo)
        }
        return InvokeClient.with(Get_bee_order_oil_order::class.java).newInvoke<Any>(invoke)
    }

    fun getOilDetail(id: String?): InvokeCallback<*> {
        val invoke = Params().apply {
            put("id", id)
        }
        return InvokeClient.with(Get_bee_order_oil_detail::class.java).newInvoke<Any>(invoke)
    }

    fun searchStationList(page: Int, loc: LocationSelectEvent, oliName: String, sort: Int): InvokeCallback<*> {
        val invoke = Params().apply {
            put("pageNo", page)
            put("oliName", oliName)
            put("sort", sort)
            // Longitude and latitude come from the event; a null in either throws before the
            // invoke is made.
            put("longitude", loc.lng!!)
            put("latitude", loc.lat!!)
        }
        return InvokeClient.with(Get_bee_product_oli_station_search_list::class.java).newInvoke<Any>(invoke)
    }

    fun getXiaojuDetail(loc: LocationSelectEvent, id:String?): InvokeCallback<*> {
        val invoke = Params().apply {
            put("id", id)
            // Same coordinate rule as searchStationList: a null lng or lat throws here.
            put("longitude", loc.lng!!)
            put("latitude", loc.lat!!)
        }

        return  InvokeClient.with(Get_bee_product_oli_station_xiaoju_get::class.java).newInvoke<Any>(invoke)
    }
}
