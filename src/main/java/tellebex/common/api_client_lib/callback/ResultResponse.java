/*
 * Failures still go to EmptyToastResponse's toast; only success is redirected to the JSONResp
 * overload.
 */
package tellebex.common.api_client_lib.callback;

import org.json.JSONObject;

import tellebex.common.api_client_lib.json.JSONResp;

/** Hands a successful answer on as a JSONResp built with this callback's jsonToResult. */
public abstract class ResultResponse extends EmptyToastResponse {

    @Override
    public void onResponseSuccess(int callId, JSONObject response) {
        // jsonToResult is inherited from the library's EmptyResponse.
        onResponseSuccess(callId, new JSONResp(jsonToResult(callId, response)));
    }

    public abstract void onResponseSuccess(int callId, JSONResp resp);
}
