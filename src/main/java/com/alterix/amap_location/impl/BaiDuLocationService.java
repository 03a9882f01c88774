/*
 * Wraps an AMap location client set up for one high-accuracy fix with address data. start
 * registers a single listener, starts locating and arms a 100-second timeout on the main thread.
 * If that timeout fires, it reports a null location and stops. stop cancels the timeout,
 * unregisters the listener and stops the client. The Handler and the current listener are shared
 * state: each start replaces whatever the previous start left behind, and stop clears both so the
 * next start rebuilds the Handler.
 */
package com.alterix.amap_location.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * description  定位服务
 */
class BaiDuLocationService {

    private AMapLocationClient client = null;
    private AMapLocationListener mBDLocationListener;
    private Handler mHandler;

    BaiDuLocationService(Context context) {
        // 获取定位客户端实例
        client = new AMapLocationClient(context);
        client.setLocationOption(getDefaultLocationClientOption());
    }

    /**
     * 设置定位属性
     *
     * @return 定位属性类
     */
    private AMapLocationClientOption getDefaultLocationClientOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        //设置定位模式为高精度
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //是否单次定位,true一次,false连续
        mOption.setOnceLocation(true);
        //是否返回地址信息。
        mOption.setNeedAddress(true);
        //是否允许模拟位置。
        mOption.setMockEnable(true);
        //设置网络请求超时时间。
        mOption.setHttpTimeOut(100*1000);
        //关闭定位缓存
        mOption.setLocationCacheEnable(false);

        return mOption;
    }

    public void start(AMapLocationListener listener) {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        // Drops any timeout still pending from an earlier start, so only one timeout is ever
        // armed.
        mHandler.removeCallbacksAndMessages(null);
        // Unregisters the previous listener so it cannot receive the fix requested by this start.
        if (mBDLocationListener != null) {
            client.unRegisterLocationListener(mBDLocationListener);
        }
        mBDLocationListener = listener;
        if (mBDLocationListener != null) {
            client.setLocationListener(mBDLocationListener);
        }
        client.startLocation();
        // 超时未返回结果时回调空位置并停止定位
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // stop nulls the listener, so after a stop this timeout does nothing.
                if (mBDLocationListener != null) {
                    mBDLocationListener.onLocationChanged(null);
                    // Calling stop here also sets mHandler to null, so the next start creates a
                    // new Handler.
                    stop();
                }
            }
        }, 100 * 1000);
    }

    public void stop() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mBDLocationListener != null) {
            client.unRegisterLocationListener(mBDLocationListener);
            mBDLocationListener = null;
        }
        if (client != null)
            client.stopLocation();
    }
}
