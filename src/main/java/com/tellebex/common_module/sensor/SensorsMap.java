/*
 * Holds the property map that goes with a tracked event when it is handed to TrackSensorsUtils;
 * instances come only from the create factories.
 */
package com.tellebex.common_module.sensor;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SensorsMap implements Serializable {
    private Map<String, Object> map = new HashMap<>();
    
    public static SensorsMap create() {
        return new SensorsMap();
    }
    
    public static SensorsMap create(String key, String value) {
        return new SensorsMap().put(key, value);
    }
    
    public static SensorsMap create(Map<String, Object> map) {
        SensorsMap sensorsMap = new SensorsMap();
        sensorsMap.setMap(map);
        return sensorsMap;
    }
    
    private SensorsMap() {
    }
    
    /**
     * Skips the pair when the key or value is null or empty, so callers can chain put without
     * checks; a repeated key overwrites the earlier value.
     */
    public SensorsMap put(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
        return this;
    }
    
    public Map<String, Object> getMap() {
        return map;
    }
    
    private SensorsMap setMap(Map<String, Object> map) {
        // The given map is kept by reference, so later puts also change the caller's map; null
        // gets a fresh empty map.
        this.map = map==null?new HashMap<>():map;
        return this;
    }
}
