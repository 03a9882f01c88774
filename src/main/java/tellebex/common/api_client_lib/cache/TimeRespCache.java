/*
 * Stores the response as text together with its save time; isValid compares the time elapsed with
 * validMillis, and each read parses the text into a new JSONObject, so changing a returned object
 * never touches the stored copy.
 */
package tellebex.common.api_client_lib.cache;

import org.json.JSONException;
import org.json.JSONObject;

import thirdparty.http.lib.core.cache.store.RespCache;

/** A stored response that stays valid for a fixed time after it was saved. */
public class TimeRespCache implements RespCache {

    // Kept as text because JSONObject is not Serializable.
    private final String response;
    /**
     * Taken at construction, so validity counts from when the object was made, not from when the
     * request was sent.
     */
    private final long savedAt;
    private final long validMillis;

    public TimeRespCache(JSONObject response, long validMillis) {
        this.response = response.toString();
        this.savedAt = System.currentTimeMillis();
        this.validMillis = validMillis;
    }

    @Override
    public boolean isValid() {
        // Example: validMillis 60000 and savedAt 1000 give valid while now is below 61000; zero or
        // a negative value is invalid at once.
        return System.currentTimeMillis() - savedAt < validMillis;
    }

    @Override
    public JSONObject getJSONResponse() {
        try {
            return new JSONObject(response);
        } catch (JSONException e) {
            // The text came from JSONObject.toString, so this is not expected; a caller would get
            // null.
            return null;
        }
    }
}
