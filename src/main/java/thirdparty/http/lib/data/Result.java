/*
 * Decoded API response with a success flag, error code, message and data payload as a String, and
 * it is serializable.
 */
package thirdparty.http.lib.data;

import java.io.Serializable;

public interface Result extends Serializable {

    /**
     * 判断业务结果
     */
    boolean isSuccess();

    /**
     * 请求错误码
     */
    int code();

    /**
     * 请求消息
     */
    String msg();

    /**
     * 获取响应数据 DATA
     */
    String data();
}
