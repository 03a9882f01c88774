/*
 * Routes analytics events from anywhere in the app to the single TrackFunc installed on the
 * eagerly created singleton. Until setTrackFunc is called, every event is dropped silently.
 */
package com.tellebex.common_module.sensor;

import android.text.TextUtils;

/**
 * 神策统计工具
 */
public class TrackSensorsUtils {
    private static final TrackSensorsUtils sInstance = new TrackSensorsUtils();
    private TrackFunc trackFunc;
    
    private TrackSensorsUtils() {}
    
    /**
     * 获取统计工具单例
     */
    public static TrackSensorsUtils getInstance() {
        return sInstance;
    }
    
    /**
     * 设置统计方法
     */
    public void setTrackFunc(TrackFunc func) {
        trackFunc = func;
    }
    
    /**
     * 统计事件,不带参数
     * 可用于计数统计,比如哪个按键点击了多少次
     */
    public void statisCount(String eventName) {
        // Passes a null map, so an installed TrackFunc must handle events that carry no
        // properties.
        statisContent(eventName, null);
    }
    
    /**
     * 统计事件,带上参数,适用于统计某些事件,并且统计某些附加参数参考价值
     * 比如商品上架,需要知道商品的类型,标题等
     */
    public void statisContent(String eventName, SensorsMap map) {
        // Events with a null or empty name are discarded before they reach the TrackFunc.
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        if (trackFunc != null) {
            trackFunc.track(eventName, map);
        }
    }
    
    /**
     * 注意  需要初始化该数据
     * 统计函数
     */
    public interface TrackFunc {
        void track(String eventName, SensorsMap map);
    }
}
