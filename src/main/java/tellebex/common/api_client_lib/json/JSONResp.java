/*
 * Wraps the library Result. The object helper is made once and cached, while the array helper is
 * made anew on each call. Every toObject path ends in GsonUtils, so JSON that does not parse
 * yields null instead of throwing.
 */
package tellebex.common.api_client_lib.json;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import thirdparty.http.lib.data.Result;

import tellebex.common.api_client_lib.utils.GsonUtils;

/** A successful answer; the opt and toObject readers look inside its data. */
public class JSONResp {

    private final Result result;
    /**
     * Created on the first object-style read and reused by every opt call after it.
     */
    private JsonObjectHelper dataHelper;

    public JSONResp(Result result) {
        this.result = result;
    }

    public Result getResult() {
        return result;
    }

    public JsonObjectHelper getDataJsonObjectHelper() {
        if (dataHelper == null) {
            dataHelper = new JsonObjectHelper(result.data());
        }
        return dataHelper;
    }

    public JsonArrayHelper getDataJsonArrayHelper() {
        // Not cached, so each call builds a new helper from the data.
        return new JsonArrayHelper(result.data());
    }

    public String optString(String key) {
        return getDataJsonObjectHelper().optString(key);
    }

    public int optInt(String key, int defaultVal) {
        return getDataJsonObjectHelper().optInt(key, defaultVal);
    }

    public <T> T toObject(TypeToken<T> typeToken) {
        // A null key means the whole data is parsed.
        return toObject(typeToken.getType(), null);
    }

    public <T> T toObject(TypeToken<T> typeToken, String key) {
        return toObject(typeToken.getType(), key);
    }

    /** Parses the whole data when key is null, else the value under key in the data object. */
    public <T> T toObject(Type type, String key) {
        // With a key, the value is read through optString and that text is what Gson parses.
        return GsonUtils.fromJson(key == null ? result.data() : optString(key), type);
    }
}
