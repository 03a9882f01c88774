/*
 * Contract for parameters that build a GET query or a POST request builder.
 */
package thirdparty.http.lib.params;

import okhttp3.Request;

public interface IParams {
    /**
     * 拼接url和条件参数
     */
    String buildGetUrl();

    /**
     * 拼接 post 参数
     */
    Request.Builder buildPostBody();
}
