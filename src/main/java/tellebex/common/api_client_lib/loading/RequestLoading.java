/*
 * Installed through RequestLoadingManager; each request made with showLoading shows once at
 * creation and dismisses once at its end.
 */
package tellebex.common.api_client_lib.loading;

import android.app.Activity;

/** Shows and hides the loading indicator of requests made with showLoading. */
public interface RequestLoading {
    void showLoading(Activity activity);

    void dismissLoading();
}
