/*
 * Keeps the last JSON form of data per key in a map owned by each instance, so the same
 * DataChecker must be reused across binds for the check to work.
 */
package com.tellebex.common_module.soso;

import java.util.HashMap;
import java.util.Map;

import tellebex.common.api_client_lib.utils.GsonUtils;

/**
 * Remembers the data shown under a key, so a view can skip rebinding equal data.
 */
public class DataChecker {

    private final Map<String, String> cache = new HashMap<>();

    /**
     * Data is compared by its JSON form, so new objects with the same content count as cached.
     * A change is stored and reported as not cached.
     */
    public boolean isCached(String key, Object data) {
        String json = GsonUtils.toJson(data);
        // A new key finds no entry, so the first call for it stores the JSON and returns false.
        if (json.equals(cache.get(key))) {
            return true;
        }
        cache.put(key, json);
        return false;
    }
}
