/*
 * Only the failure callback is overridden; success handling is left as EmptyResponse has it.
 */
package tellebex.common.api_client_lib.callback;

import android.text.TextUtils;

import thirdparty.http.lib.callback.EmptyResponse;

import tellebex.common.util_lib.ToastUtil;

/** Ignores answers but shows a failure's message as a toast, unless noToast() was called. */
public class EmptyToastResponse extends EmptyResponse {

    /**
     * Once turned off it stays off for this instance, because nothing sets it back to true.
     */
    private boolean toast = true;

    public void noToast() {
        toast = false;
    }

    @Override
    public void onResponseFailure(int callId, int errorCode, String msg) {
        // A null or empty message shows nothing, even with toasts enabled.
        if (toast && !TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg);
        }
    }
}
