/*
 * Contract for turning a parsed JSON response object into a Result.
 */
package thirdparty.http.lib.data;

import org.json.JSONObject;

public interface ResultBuilder {
    /**
     * 将接口数据 转为 result
     */
    Result jsonToResult(JSONObject json);
}
