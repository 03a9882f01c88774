/*
 * One generic lookup that turns a route path into a typed ARouter service.
 */
package com.tellebex.common_service.utils;

import com.alibaba.android.arouter.launcher.ARouter;

/** Looks up ARouter providers by route path. */
public class RouteServiceManager {

    /** Returns the provider at path, typed as the caller needs, or null when there is none. */
    @SuppressWarnings("unchecked")
    public static <T> T provide(String path) {
        // The cast is unchecked, so a path that yields another type fails with ClassCastException
        // at the caller's assignment.
        return (T) ARouter.getInstance().build(path).navigation();
    }
}
