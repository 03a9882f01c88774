/*
 * Copies the address, city and city code out of an AMapLocation once, in the constructor; it is
 * Serializable because the Serializable ILocation keeps one as a field.
 */
package com.alterix.amap_location;

import com.amap.api.location.AMapLocation;

import java.io.Serializable;

/**
 * 定位结果中的地址信息
 */
public class IAddress implements Serializable {

    public String address;
    public String city;
    public String cityCode;

    public IAddress(AMapLocation location) {
        this.address = location.getAddress();
        this.city = location.getCity();
        this.cityCode = location.getCityCode();
    }

    @Override
    public String toString() {
        return "IAddress{address=" + address + ", city=" + city + ", cityCode=" + cityCode + "}";
    }
}
