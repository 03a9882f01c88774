/*
 * Wraps a request's response in one that passes every callback through unchanged and, after the
 * wrapped onResponseEnd, calls statusEmpty on the status helper. It does what RefreshResponseApply
 * does for the status view, without touching a refresh layout.
 */
package com.tellebex.common_module.ui.refresh;

import com.tellebex.common_module.ui.status_view.StatusViewHelper;

import org.json.JSONObject;

import tellebex.common.api_client_lib.request.ResponseApply;
import thirdparty.http.lib.callback.EmptyResponse;
import thirdparty.http.lib.callback.IResponse;
import thirdparty.http.lib.data.Result;

/**
 * Ends a request's loading state on its status view once the answer is in.
 */
public class StatusViewResponseApply implements ResponseApply {

    private final StatusViewHelper statusViewHelper;

    public StatusViewResponseApply(StatusViewHelper statusViewHelper) {
        // A null helper is allowed; the wrapper then only forwards calls.
        this.statusViewHelper = statusViewHelper;
    }

    @Override
    public IResponse apply(IResponse response) {
        // A call made without a response (execute()) still needs the answer parsed.
        final IResponse target = response != null ? response : new EmptyResponse();
        return new IResponse() {
            @Override
            public Result jsonToResult(int callId, JSONObject json) {
                return target.jsonToResult(callId, json);
            }

            @Override
            public void onResponseSuccess(int callId, JSONObject json) {
                target.onResponseSuccess(callId, json);
            }

            @Override
            public void onResponseFailure(int callId, int errorCode, String msg) {
                target.onResponseFailure(callId, errorCode, msg);
            }

            @Override
            public void onResponseEnd(int callId) {
                target.onResponseEnd(callId);
                // Runs whatever the outcome, because no success flag is checked.
                if (statusViewHelper != null) {
                    statusViewHelper.statusEmpty();
                }
            }
        };
    }
}
