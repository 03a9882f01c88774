/*
 * all wraps the calls; execute gives each call its own IResponse from one shared Answers object.
 * Answers stores each success by call index, keeps only the first failure and counts ends. When
 * the last call ends, the MultiResultContextResponse gets either every result in request order or
 * that first failure, only if the screen is still alive, and then onResponseEnd.
 */
package tellebex.common.api_client_lib.request;

import org.json.JSONObject;

import thirdparty.http.lib.callback.EmptyResponse;
import thirdparty.http.lib.callback.IResponse;

import tellebex.common.api_client_lib.callback.context.MultiResultContextResponse;
import tellebex.common.api_client_lib.json.JSONResp;

/** Several calls sent together and answered through one MultiResultContextResponse. */
public final class Request {

    /**
     * With no calls, no part ever ends, so the response gets no callback at all.
     */
    private final InvokeCallback<?>[] calls;

    private Request(InvokeCallback<?>[] calls) {
        this.calls = calls;
    }

    public static Request all(InvokeCallback<?>... calls) {
        return new Request(calls);
    }

    public void execute(MultiResultContextResponse response) {
        Answers answers = new Answers(response, calls.length);
        for (int i = 0; i < calls.length; i++) {
            // The index fixes the result slot, so results[i] holds calls[i]'s answer whatever
            // order the calls complete in.
            calls[i].execute(answers.part(i));
        }
    }

    /** Collects the answers; they all arrive on the main thread, so no locking is needed. */
    private static final class Answers {
        private final MultiResultContextResponse response;
        private final JSONResp[] results;
        /**
         * Counts calls whose end has not arrived yet; each call must end exactly once for finish
         * to run.
         */
        private int pending;
        /**
         * Only the first failure's details are kept; failCallId, failCode and failMsg belong to
         * it.
         */
        private boolean failed;
        private int failCallId;
        private int failCode;
        private String failMsg;

        Answers(MultiResultContextResponse response, int count) {
            this.response = response;
            this.results = new JSONResp[count];
            this.pending = count;
        }

        IResponse part(int index) {
            return new EmptyResponse() {
                @Override
                public void onResponseSuccess(int callId, JSONObject json) {
                    // Converts with the inherited EmptyResponse jsonToResult, as ResultResponse
                    // does.
                    results[index] = new JSONResp(jsonToResult(callId, json));
                }

                @Override
                public void onResponseFailure(int callId, int errorCode, String msg) {
                    // Later failures are ignored; example: if calls 0 and 2 both fail and call 2
                    // answers first, the response hears only call 2's failure.
                    if (!failed) {
                        failed = true;
                        failCallId = callId;
                        failCode = errorCode;
                        failMsg = msg;
                    }
                }

                @Override
                public void onResponseEnd(int callId) {
                    // Example with three calls: pending goes 3, 2, 1, 0, and only the third end
                    // runs finish, passing that call's id.
                    if (--pending == 0) {
                        finish(callId);
                    }
                }
            };
        }

        private void finish(int callId) {
            // isAlive is checked once, when every call has ended, not per answer.
            if (response.isAlive()) {
                if (failed) {
                    response.onResponseFailure(failCallId, failCode, failMsg);
                } else {
                    response.onResponseSuccess(results);
                }
            }
            // Always delivered, so the loading is dismissed even for a closed screen; the id is
            // the last call to end.
            response.onResponseEnd(callId);
        }
    }
}
