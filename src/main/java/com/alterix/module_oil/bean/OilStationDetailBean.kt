/*
 * Holds an oil station's details in mutable nullable fields that stay null until assigned.
 */
package com.alterix.module_oil.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class OilStationDetailBean : Serializable{

    var stationId: String? = null
    var stationName :String?= null
    var adress : String?= null
    var longitude : Double? = null
    var latitude : Double? = null
    var distance : String? = null
    var oilGenre : List<String>? = null
    /**
     * Serializing succeeds only if the list elements are also Serializable.
     */
    var oilNames : List<OilDetailBean>? = null
    var gunNos : List<GunNoBean>? = null
}
