/*
 * Translates numeric sort choices into one-entry parameter maps for requests. Unknown codes give
 * null, so callers must handle a missing map.
 */
package com.alterix.common_res.utils;

import java.util.HashMap;

/**
 * 排序参数
 */
public class SortParams {

    private static HashMap<String, Object> keyValueToMap(String key, Object value){
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /**
     * Codes come in pairs on the same field, odd giving false and even giving true; for example, 3
     * gives commission=false and 4 gives commission=true. Any code outside 1 to 8 returns null.
     */
    public static HashMap<String, Object> getSearchResultParamsMap(int sortType){
        switch (sortType) {
            case 1:
                return keyValueToMap("monthSales", false);
            case 2:
                return keyValueToMap("monthSales", true);
            case 3:
                return keyValueToMap("commission", false);
            case 4:
                return keyValueToMap("commission", true);
            case 5:
                return keyValueToMap("actualPrice", false);
            case 6:
                return keyValueToMap("actualPrice", true);
            case 7:
                return keyValueToMap("getPrice", false);
            case 8:
                return keyValueToMap("getPrice", true);
        }
        return null;
    }

    /**
     * Each pair of codes is swapped into orderType: 1 gives 2, 2 gives 1, 3 gives 4, 4 gives 3, 5
     * gives 6 and 6 gives 5. Any other code returns null.
     */
    public static HashMap<String, Object> getFansParamsMap(int sortType){
        switch (sortType) {
            case 1:
                return keyValueToMap("orderType", 2);
            case 2:
                return keyValueToMap("orderType", 1);
            case 3:
                return keyValueToMap("orderType", 4);
            case 4:
                return keyValueToMap("orderType", 3);
            case 5:
                return keyValueToMap("orderType", 6);
            case 6:
                return keyValueToMap("orderType", 5);
        }
        return null;
    }
}
