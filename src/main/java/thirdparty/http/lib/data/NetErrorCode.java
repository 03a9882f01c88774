/*
 * Each constant carries a fixed negative code and a user-facing message, read through getCode and
 * getMsg. The codes go -1, -2, -3 in declaration order.
 */
package thirdparty.http.lib.data;

/** Error codes of failures that have no server result; negative so they never match a server code. */
public enum NetErrorCode {
    /** No connection, timeout, or no cached data for FORCE_CACHE. */
    NET_ERROR(-1, "网络连接失败，请检查网络"),
    /** The server answered with a non-2xx HTTP status. */
    HTTP_ERROR(-2, "服务器异常"),
    /** The body is not the expected JSON. */
    DATA_ERROR(-3, "数据解析失败");

    private final int code;
    private final String msg;

    NetErrorCode(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
