/*
 * The caller's side of a request: the body becomes a Result through jsonToResult, then exactly one
 * of success or failure runs, then end. When the global intercept takes the result, only end
 * follows.
 */
package thirdparty.http.lib.callback;

import org.json.JSONObject;

import thirdparty.http.lib.data.Result;

/** Caller's side of a call, invoked on the main thread; callId is the id execute returned. */
public interface IResponse {

    /** Reads the parsed body into a Result; its isSuccess() picks success or failure. */
    Result jsonToResult(int callId, JSONObject json);

    /**
     * Receives the raw parsed body, not the Result.
     */
    void onResponseSuccess(int callId, JSONObject response);

    /** errorCode is the result's code, or a NetErrorCode when there is no result. */
    void onResponseFailure(int callId, int errorCode, String msg);

    /** Called last, after success or failure, once per call. */
    void onResponseEnd(int callId);
}
