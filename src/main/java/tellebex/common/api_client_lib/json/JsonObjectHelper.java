/*
 * Wraps a JSONObject, either taken as given or parsed from a string, and reads values from it
 * leniently. Parsing uses the same URL-decoding step as JsonArrayHelper, here for %7b...%7d. A
 * null inner object is the empty state: getters return null or their defaults, toObj returns
 * another empty helper, put does nothing and toJsonString gives "{}". A failed parse and the
 * no-arg constructor both leave that state, while a null or empty string gives a real object with
 * no keys. Each numeric and boolean getter first asks isNull, so a value whose text is empty or
 * "null" gives the default instead of being converted.
 */
package tellebex.common.api_client_lib.json;

import android.text.TextUtils;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSONObject 操作辅助类
 */
public class JsonObjectHelper {

  private JSONObject jsonObject;

  public JsonObjectHelper(JSONObject jsonObject) {
    this.jsonObject = jsonObject;
  }

  public JsonObjectHelper(String jsonStr) {
    makeJSONObject(jsonStr);
  }

  private void makeJSONObject(String jsonStr) {
    if (TextUtils.isEmpty(jsonStr)) {
      jsonObject = new JSONObject();
      return;
    }
    
    String tmp = jsonStr.trim();
    // 自动进行解码
    if (tmp.regionMatches(true, 0, "%7b", 0, 3)
        && tmp.regionMatches(true, tmp.length() - 3, "%7d", 0, 3)) {
      makeJSONObject(URLDecoder.decode(tmp));
      return;
    }
    
    try {
      jsonObject = new JSONObject(tmp);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  public JsonObjectHelper() {
  }

  public boolean isEmpty() {
    return jsonObject == null;
  }

  /**
   * 将某个key对应的JSONObject转化为JsonObjectHelper
   *
   * @param key key
   * @return JsonObjectHelper
   */
  public JsonObjectHelper toObj(String key) {
    // Never returns null: a missing or empty key, or a value that is not an object, gives an empty
    // helper, so calls like toObj("a").toObj("b").optInt("c") need no null checks.
    if (isEmpty()
        || TextUtils.isEmpty(key)
        || !jsonObject.has(key)) {
      return new JsonObjectHelper();
    }

    try {
      return new JsonObjectHelper(jsonObject.getJSONObject(key));
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return new JsonObjectHelper();
  }

  private boolean isNull(String key) {
    String val = jsonObject.optString(key);
    // Reads every value as text, so a missing key, an empty string and the word "null" in any
    // letter case all count as null; the string "NULL" counts too.
    return "null".equalsIgnoreCase(val) || TextUtils.isEmpty(val);
  }

  /**
   * 获取字符串；key对应的可能为空、不存在或者null，均会返回空字符串
   *
   * @param key key
   * @return String
   */
  public String optString(String key) {
    if (isEmpty() || TextUtils.isEmpty(key)) {
      return null;
    }
    // An empty helper or an empty key gives null, whereas a missing or null-like value gives "".
    return isNull(key) ? "" : jsonObject.optString(key);
  }

  public int optInt(String key) {
    return isEmpty()
        || TextUtils.isEmpty(key)
        || isNull(key)? 0
        : jsonObject.optInt(key);
  }

  /**
   * Conversion is left to org.json, so a value of "12.7" or 12.7 gives 12, while "abc" gives
   * defaultVal.
   */
  public int optInt(String key, int defaultVal) {
    return isEmpty()
        || TextUtils.isEmpty(key)
        || isNull(key)
        ? defaultVal
        : jsonObject.optInt(key, defaultVal);
  }

  /**
   * Text that org.json reads as a boolean, such as "TRUE" or "false", is converted; an empty or
   * "null" value keeps flag.
   */
  public boolean optBoolean(String key, boolean flag) {
    if (isEmpty() || TextUtils.isEmpty(key)) {
      return flag;
    }
    return isNull(key) ? flag : jsonObject.optBoolean(key, flag);
  }

  public long optLong(String key) {
    return isEmpty()
        || TextUtils.isEmpty(key)
        || isNull(key)? 0
        : jsonObject.optLong(key);
  }

  public double optDouble(String key, double defalut) {
    return isEmpty()
        || TextUtils.isEmpty(key)
        || isNull(key) ? defalut
        : jsonObject.optDouble(key);
  }

  public long optLong(String key, long defaultVal) {
    return isEmpty()
        || TextUtils.isEmpty(key)
        || isNull(key)? defaultVal
        : jsonObject.optLong(key, defaultVal);
  }

  /**
   * On an empty helper the write is dropped without notice; a helper built from an empty string
   * holds a real object and does accept it.
   */
  public void put(String key, Object obj) {
    if (jsonObject == null) {
      return;
    }
    try {
      jsonObject.put(key, obj);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * An empty helper serialises as "{}", the same text as an object with no keys.
   */
  public String toJsonString() {
    return jsonObject == null
        ? "{}"
        : jsonObject.toString();
  }
}
