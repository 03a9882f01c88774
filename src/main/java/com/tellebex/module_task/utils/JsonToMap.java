/*
 * Converts between flat JSON object text and an ordered string map; toMap tolerates bad input and
 * toJson tolerates a null map.
 */
package com.tellebex.module_task.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 任务提交项：JSON 对象文本与 key-value 表互转
 */
public class JsonToMap {

    /**
     * {"key":"名称",...} 转为按原顺序的表；非对象或解析失败时为空表
     */
    public static LinkedHashMap<String, String> toMap(String json) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // Malformed or null text throws before any entry is added, and the catch below swallows
        // it, so the map comes back empty.
        try {
            JsonElement element = JsonParser.parseString(json);
            if (element.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    // Null becomes "", primitives become their string form, and arrays or objects
                    // become their JSON text. For example, {"a":"x","b":2,"c":null,"d":[1]} gives
                    // a=x, b=2, c="", d=[1].
                    map.put(e.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } catch (RuntimeException ignored) {
        }
        return map;
    }

    public static JsonObject toJson(Map<String, String> map) {
        JsonObject json = new JsonObject();
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) {
                // A null value becomes JSON null, which toMap turns back into "".
                json.addProperty(e.getKey(), e.getValue());
            }
        }
        return json;
    }
}
