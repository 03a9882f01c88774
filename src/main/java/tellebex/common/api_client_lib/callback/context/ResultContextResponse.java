/*
 * The constructor records the context weakly and may show the loading. Success and failure pass
 * through isAlive before reaching ResultResponse and EmptyToastResponse, while the end of a call
 * is always forwarded to onResponseFinish, which dismisses the loading. Put cleanup in
 * onResponseFinish and call super, or the loading stays up.
 */
package tellebex.common.api_client_lib.callback.context;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import tellebex.common.api_client_lib.callback.ResultResponse;
import tellebex.common.api_client_lib.loading.RequestLoadingManager;

/**
 * ResultResponse tied to a screen: success and failure are skipped once its activity is finishing
 * or destroyed (or the context is null); with showLoading the loading shows from construction to
 * the end of the call.
 */
public abstract class ResultContextResponse extends ResultResponse {

    /**
     * Weak, so a request still in flight does not keep a closed activity in memory.
     */
    private final WeakReference<Context> contextRef;
    private final boolean showLoading;

    public ResultContextResponse(Context context, boolean showLoading) {
        this.contextRef = new WeakReference<>(context);
        // A non-Activity context never shows the loading, because RequestLoading takes an
        // Activity.
        this.showLoading = showLoading && context instanceof Activity;
        if (this.showLoading) {
            RequestLoadingManager.showLoading((Activity) context);
        }
    }

    @Override
    public void onResponseSuccess(int callId, JSONObject response) {
        // Checked when the answer arrives, so a screen closed mid-request gets neither the data
        // nor the failure toast.
        if (isAlive(contextRef.get())) {
            super.onResponseSuccess(callId, response);
        }
    }

    @Override
    public void onResponseFailure(int callId, int errorCode, String msg) {
        if (isAlive(contextRef.get())) {
            super.onResponseFailure(callId, errorCode, msg);
        }
    }

    @Override
    public void onResponseEnd(int callId) {
        // Always forwarded, alive or not, so the loading is dismissed even for a closed screen.
        onResponseFinish(callId);
    }

    /** Runs last for every call, whatever the screen's state; dismisses the loading. */
    public void onResponseFinish(int callId) {
        if (showLoading) {
            RequestLoadingManager.dismissLoading();
        }
    }

    /**
     * Package-private and static, so MultiResultContextResponse applies the same rule.
     */
    static boolean isAlive(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // An activity counts as dead as soon as finish() has been called, even before
            // onDestroy.
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // Other contexts, such as the application, count as alive while the weak reference still
        // holds them; null, given or collected, counts as dead.
        return context != null;
    }
}
