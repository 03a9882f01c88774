/*
 * Parses a string into an org.json JSONArray so callers can read its length and get its elements
 * as JsonObjectHelper without handling JSONException. A null or empty string gives an empty array.
 * Text that starts with %5b and ends with %5d, in any case, is URL-decoded and parsed again. If
 * parsing fails the array stays null, so length returns 0 and every lookup returns an empty
 * helper.
 */
package tellebex.common.api_client_lib.json;

import android.text.TextUtils;

import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * JSONArray 操作辅助类
 */
public class JsonArrayHelper {

  private JSONArray jsonArray;

  public JsonArrayHelper() {
  }

  public JsonArrayHelper(String jsonStr) {
    makeJSONArray(jsonStr);
  }

  private void makeJSONArray(String jsonStr) {
    if (TextUtils.isEmpty(jsonStr)) {
      jsonArray = new JSONArray();
      return;
    }
    
    String tmp = jsonStr.trim();
    // 自动进行解码
    if (tmp.regionMatches(true, 0, "%5b", 0, 3)
        && tmp.regionMatches(true, tmp.length() - 3, "%5d", 0, 3)) {
      // The decoded text goes back through the same checks, so "%5B1%2C2%5D" becomes "[1,2]"
      // before parsing, and text encoded twice is decoded twice.
      makeJSONArray(URLDecoder.decode(tmp));
      return;
    }

    try {
      jsonArray = new JSONArray(tmp);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  public int length() {
    return jsonArray == null ? 0 : jsonArray.length();
  }

  /**
   * 获取 index 对应的 JsonObjectHelper
   *
   * @param index 下标
   * @return JsonObjectHelper
   */
  public JsonObjectHelper getJsonObjectHelper(int index) {
    try {
      // A negative or too-large index, or an element that is not an object, gives a helper whose
      // isEmpty is true instead of throwing.
      return (jsonArray == null || index < 0 || index >= jsonArray.length())
          ? new JsonObjectHelper()
          : new JsonObjectHelper(jsonArray.getJSONObject(index));
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return new JsonObjectHelper();
  }
}
