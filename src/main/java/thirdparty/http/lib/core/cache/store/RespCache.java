/*
 * Serializable cached response that reports whether its data is valid and returns its stored JSON.
 */
package thirdparty.http.lib.core.cache.store;

import java.io.Serializable;

import org.json.JSONObject;

public interface RespCache extends Serializable {

    /**
     * 返回true：表示数据合法有效；
     * 返回false：表示数据不合法有效
     */
    boolean isValid();

    JSONObject getJSONResponse();
}
