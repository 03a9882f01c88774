// Stand-in for JD Kepler (host e-commerce SDK, not served): the JD app cannot be opened here, so
// every page is reported as not opened, with its URL, and the caller falls back to its own route.
package com.kepler.jd.login;

import android.content.Context;

import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

public final class KeplerApiManager {
    /** Status given when the JD app is not there to open the page. */
    public static final int OPEN_APP_NOT_INSTALLED = 3;
    private static final WebViewService SERVICE = new WebViewService();

    public static WebViewService getWebViewService() {
        return SERVICE;
    }

    public static final class WebViewService {
        public void openAppWebViewPage(Context context, String url, KeplerAttachParameter parameter, OpenAppAction action) {
            if (action != null) action.onStatus(OPEN_APP_NOT_INSTALLED, url);
        }
    }
}
