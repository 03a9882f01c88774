/*
 * Runs a url through a fixed, ordered list of route-handle providers and reports whether any of
 * them accepted it.
 */
package com.tellebex.common_service.utils;

import android.text.TextUtils;

import com.tellebex.common_service.providers.IRouteHandleProvider;

/** Opens a url or route string through the route-handle providers. */
public class RouteHandle {

    /** Web links first (in-app browser), then app schemes, other apps' schemes and "/group/path" routes. */
    private static final String[] HANDLERS = {"/p_common/url_route_handle", "/p_common/default_route_handle"};

    /** Returns whether a handler took the url; an empty url does nothing. */
    public static boolean handle(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Order matters: the first provider that returns true wins and later ones are never asked.
        // A route with no provider yields null and is skipped.
        for (String path : HANDLERS) {
            IRouteHandleProvider handler = RouteServiceManager.provide(path);
            if (handler != null && handler.handle(url)) {
                return true;
            }
        }
        return false;
    }
}
