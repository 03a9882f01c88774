/*
 * The IResponse that execute uses when the caller passes none. It still builds the Result through
 * the configured ResultBuilder, so the global intercept sees every answer, then ignores success,
 * failure and end.
 */
package thirdparty.http.lib.callback;

import org.json.JSONObject;

import thirdparty.http.lib.core.configuration.NetConfiguration;
import thirdparty.http.lib.data.Result;

/** IResponse that ignores every answer; results come from NetConfiguration's ResultBuilder. */
public class EmptyResponse implements IResponse {

    @Override
    public Result jsonToResult(int callId, JSONObject json) {
        // callId is not used; the Result depends only on the body.
        return NetConfiguration.getInstance().getResultBuilder().jsonToResult(json);
    }

    @Override
    public void onResponseSuccess(int callId, JSONObject response) {
    }

    @Override
    public void onResponseFailure(int callId, int errorCode, String msg) {
    }

    @Override
    public void onResponseEnd(int callId) {
    }
}
