/*
 * Turns AMap callbacks into ILocation values for a LocationListener and works one-shot. start
 * stores the listener and starts the service. The first callback, whether a real fix or the
 * service's null timeout, is converted and passed to receive. receive delivers it and then stops
 * both this object and the service.
 */
package com.alterix.amap_location.impl;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.alterix.amap_location.IAddress;
import com.alterix.amap_location.ILocation;
import com.alterix.amap_location.ILocationClient;
import com.alterix.amap_location.LocationListener;

public class ILocationClientImpl implements ILocationClient {

    private BaiDuLocationService baiDuLocationService = null;
    private LocationListener locationListener;

    public static synchronized ILocationClientImpl getInstance(Context context) {
        // A new instance is built on every call; synchronized does not make it shared. The
        // application context is passed so no Activity is held.
        return new ILocationClientImpl(context.getApplicationContext());
    }

    private ILocationClientImpl(Context context) {
        this.baiDuLocationService = new BaiDuLocationService(context);
    }

    public void start(LocationListener listener) {
        this.locationListener = listener;
        baiDuLocationService.start(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // When amapLocation is null (the service's timeout), this empty ILocation is still
                // delivered with its default field values.
                ILocation resultLoc = new ILocation();
                if (amapLocation != null) {
                    resultLoc.latitude = amapLocation.getLatitude();
                    resultLoc.longitude = amapLocation.getLongitude();
                    resultLoc.address = new IAddress(amapLocation);
                    Log.d("ILocationClientImpl", "onReceiveLocation location errorCode=" + amapLocation.getErrorCode() + ""
                            + ";\nerrorInfo=" + amapLocation.getErrorInfo()
                            + ";\nresultLoc:" + resultLoc);
                }
                receive(resultLoc);
            }
        });
    }

    public void stop() {
        this.locationListener = null;
        baiDuLocationService.stop();
    }

    private void receive(ILocation location) {
        if (locationListener != null) {
            locationListener.onReceive(location);
        }
        // Stopping right after delivery clears the listener and the service's timeout, so one
        // start yields one result.
        stop();
    }


}
