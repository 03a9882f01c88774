/*
 * The context is held weakly, so a pending batch does not keep a closed screen in memory. The
 * constructor may show the loading straight away. Request's Answers asks isAlive, then calls
 * success or failure, then onResponseEnd. A subclass overriding onResponseEnd must call super, or
 * the loading stays up.
 */
package tellebex.common.api_client_lib.callback.context;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

import tellebex.common.api_client_lib.json.JSONResp;
import tellebex.common.api_client_lib.loading.RequestLoadingManager;
import tellebex.common.util_lib.ToastUtil;

/**
 * Callback of Request.all, answered once all calls have: every result in request order, or the
 * first failure. Loading and screen checks work as in ResultContextResponse.
 */
public abstract class MultiResultContextResponse {

    private final WeakReference<Context> contextRef;
    private final boolean showLoading;

    public MultiResultContextResponse(Context context, boolean showLoading) {
        this.contextRef = new WeakReference<>(context);
        // A non-Activity context, such as the application, never shows the loading, because
        // RequestLoading takes an Activity.
        this.showLoading = showLoading && context instanceof Activity;
        if (this.showLoading) {
            // Shown at construction, so create the instance right before execute; an instance that
            // is never executed leaves the loading up.
            RequestLoadingManager.showLoading((Activity) context);
        }
    }

    public abstract void onResponseSuccess(JSONResp[] results);

    /**
     * By default only toasts the message; the callId tells which call of the batch failed first.
     */
    public void onResponseFailure(int callId, int errorCode, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg);
        }
    }

    /** Runs last, whatever the screen's state; dismisses the loading. */
    public void onResponseEnd(int callId) {
        if (showLoading) {
            RequestLoadingManager.dismissLoading();
        }
    }

    /** False once the screen is gone; success and failure are then not delivered. */
    public boolean isAlive() {
        return ResultContextResponse.isAlive(contextRef.get());
    }
}
