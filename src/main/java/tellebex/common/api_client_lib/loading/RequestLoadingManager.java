/*
 * A single static holder: every call goes to the installed RequestLoading, or does nothing when
 * none is set.
 */
package tellebex.common.api_client_lib.loading;

import android.app.Activity;

/** Holds the app's RequestLoading; without one, requests show no loading. */
public class RequestLoadingManager {

    private static RequestLoading requestLoading;

    public static void setRequestLoading(RequestLoading loading) {
        // null switches loading off; a dismiss goes to whichever implementation is current at that
        // moment, so install it before any request.
        requestLoading = loading;
    }

    public static void showLoading(Activity activity) {
        if (requestLoading != null) {
            requestLoading.showLoading(activity);
        }
    }

    public static void dismissLoading() {
        if (requestLoading != null) {
            requestLoading.dismissLoading();
        }
    }
}
