// Stand-in for the AMap location SDK (not served here): each startLocation reports, on the main thread, the newest last known location of Android's enabled providers, or an error fix when there is none.
package com.amap.api.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private static final int ERROR_CODE_FAILURE_LOCATION = 6;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void startLocation() {
        // A pending report is dropped first, so repeated starts give a single report. Unlike the
        // SDK, this stub never reports again on an interval, whatever onceLocation says.
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(locate());
                }
            }
        });
    }

    public void stopLocation() {
        handler.removeCallbacksAndMessages(null);
    }

    // The app asks for the location permission itself before it starts locating.
    @SuppressLint("MissingPermission")
    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        // Reads only last known fixes and never asks for a new one, so a device with none reports
        // error 6.
        for (String provider : manager.getProviders(true)) {
            Location fix = manager.getLastKnownLocation(provider);
            if (fix == null || (fix.isFromMockProvider() && !option.mockEnable)) {
                continue;
            }
            if (newest == null || fix.getTime() > newest.getTime()) {
                newest = fix;
            }
        }
        if (newest == null) {
            return new AMapLocation(ERROR_CODE_FAILURE_LOCATION, "no location available");
        }
        return new AMapLocation(newest);
    }
}
