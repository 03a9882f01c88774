/*
 * A Serializable value for one location result, with public fields that its creator sets directly.
 */
package com.alterix.amap_location;

import java.io.Serializable;

/**
 * 一次定位的结果:经纬度与地址,无定位时经纬度都为 0
 */
public class ILocation implements Serializable {

    public double latitude;
    public double longitude;
    public IAddress address;

    /**
     * Both coordinates must be exactly 0; a fix with only one zero coordinate is not empty.
     */
    public boolean isEmpty() {
        return latitude == 0 && longitude == 0;
    }

    @Override
    public String toString() {
        return "ILocation{latitude=" + latitude + ", longitude=" + longitude + ", address=" + address + "}";
    }
}
