/*
 * Converts org.json arrays and objects, and plain Java lists, into Gson's tree types so code built
 * on either JSON library can hand data to the other.
 */
package tellebex.common.api_client_lib.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Turns org.json values and lists into Gson elements. */
public class ObjectUtils {

    /**
     * The array is printed to JSON text and parsed back, so the result is a separate Gson tree
     * that does not follow later changes to the input.
     */
    public static JsonArray toJsonArray(JSONArray array) {
        return JsonParser.parseString(array.toString()).getAsJsonArray();
    }

    public static JsonObject toJsonObject(JSONObject object) {
        return JsonParser.parseString(object.toString()).getAsJsonObject();
    }

    /**
     * Gson serializes each element through reflection; a null list becomes JsonNull, on which
     * getAsJsonArray throws IllegalStateException.
     */
    public static JsonArray toJsonArray(List list) {
        return new Gson().toJsonTree(list).getAsJsonArray();
    }
}
