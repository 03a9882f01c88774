/*
 * Makes sure the current user's account is bound, then reports true. tbAuth requests the bind
 * status, and AuthStatusResultResponse reads the reply. When the data is "1", the listener gets
 * true at once. Otherwise, TbAuthCall.auth runs, its user id, access token and nick are posted
 * through requestTaobaoGrant, and the listener gets true when that request succeeds. The listener
 * is only ever called with true.
 */
package com.tellebex.module_bussiness.share;

import android.content.Context;

import com.tellebex.common_service.callback.Action;
import com.tellebex.module_baichuan.TbAuthCall;
import com.tellebex.module_bussiness.http.Http;

import java.lang.ref.SoftReference;

import tellebex.common.api_client_lib.callback.ResultResponse;
import tellebex.common.api_client_lib.json.JSONResp;

public class TbAuthMgr {
    public static void tbAuth(Context context, final Action<Boolean> authStatusListener) {
        Http.getTbBindStatus()
                .execute(new AuthStatusResultResponse(context, authStatusListener));
    }

    /**
     * Carries the listener across the two nested requests. It keeps only the application context,
     * so a pending response does not hold on to an Activity.
     */
    static class AuthStatusResultResponse extends ResultResponse {
        /**
         * The listener is also held strongly, so it stays available until the response arrives.
         */
        SoftReference<Action<Boolean>> authStatusListenerWeakReference;
        private final Action<Boolean> authStatusListener;
        private Context context;

        public AuthStatusResultResponse(Context context, Action<Boolean> authStatusListener) {
            // A null context throws here, before any request is sent.
            this.context = context.getApplicationContext();
            this.authStatusListener = authStatusListener;
            authStatusListenerWeakReference = new SoftReference<>(authStatusListener);
        }

        @Override
        public void onResponseSuccess(int code, JSONResp jsonResp) {
            // Any value other than "1", including null, counts as not yet bound and starts the
            // auth flow.
            if ("1".equals(jsonResp.getResult().data())) {
                // 已授权，返回true
                if (authStatusListenerWeakReference != null && authStatusListenerWeakReference.get() != null) {
                    authStatusListenerWeakReference.get().onAction(true);
                }
            } else {
                // 未授权，进行阿里授权
                TbAuthCall.auth(context, map -> {
                    Http.requestTaobaoGrant(map.get("taobao_user_id"),
                            map.get("access_token"),
                            map.get("taobao_user_nick"))
                            .execute(new ResultResponse() {
                                @Override
                                public void onResponseSuccess(int code, JSONResp jsonResp) {
                                    // Only onResponseSuccess is overridden, so a failed grant
                                    // request does not call the listener.
                                    if (authStatusListenerWeakReference != null && authStatusListenerWeakReference.get() != null) {
                                        authStatusListenerWeakReference.get().onAction(true);
                                    }
                                }
                            });
                });
            }
        }
    }
}
