/*
 * Every overload ends in fromJson with a Type on one shared Gson instance, which toJson uses too.
 */
package tellebex.common.api_client_lib.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/** Shared Gson conversions; text that does not parse gives null. */
public class GsonUtils {

    /**
     * One instance reused by every call; Gson can be shared across threads.
     */
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> T fromJson(String json, TypeToken<T> typeToken) {
        return fromJson(json, typeToken.getType());
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        // The cast selects the Type overload instead of calling this method again.
        return fromJson(json, (Type) clazz);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
