/*
 * Holds one place result (name, district, location text, address) and turns the comma-separated
 * location text into two numbers.
 */
package com.alterix.module_oil.bean

import android.text.TextUtils

import androidx.annotation.Keep

import tellebex.common.util_lib.java.MathUtil

@Keep
data class PoiBean(var name: String?, var district: String?, var location: String?, var address: String?) {

    fun isEmpty(): Boolean {
        return TextUtils.isEmpty(name) || TextUtils.isEmpty(address) || TextUtils.isEmpty(location)  || !location!!.contains(",")
    }

    /**
     * Call only after isEmpty() is false, since location is unwrapped with !!. Any part count
     * other than two leaves both entries 0.0.
     */
    fun getLngLat() : Array<Double>{
        var gpsPoi = arrayOf(0.0, 0.0)
        val locStrs = location!!.split(",")
        if (locStrs.size == 2) {
            gpsPoi[0] = MathUtil.parseDouble(locStrs[0])
            gpsPoi[1] = MathUtil.parseDouble(locStrs[1])
        }
        return gpsPoi
    }

}
