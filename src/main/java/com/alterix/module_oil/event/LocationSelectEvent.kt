/*
 * Carries a chosen place's address, latitude and longitude as a value type whose equality, hash
 * and text form all use those three nullable fields.
 */
package com.alterix.module_oil.event

class LocationSelectEvent(val address: String?, val lat: Double?, val lng: Double?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocationSelectEvent) return false

        if (address != other.address) return false
        if (lat != other.lat) return false
        if (lng != other.lng) return false

        return true
    }

    override fun hashCode(): Int {
        // Multiplier 31 combines the fields, and null counts as 0, so events with equal fields
        // hash alike.
        var result = address?.hashCode() ?: 0
        result = 31 * result + (lat?.hashCode() ?: 0)
        result = 31 * result + (lng?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LocationSelectEvent(address=$address, lat=$lat, lng=$lng)"
    }
}
