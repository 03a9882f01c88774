/*
 * Application entry point. Before ARouter.init, it registers the generated route tables found on a
 * plain class path. It then calls each module's start hook in the order of APP_LIKE_PATHS,
 * skipping any path with no provider. Other code reads the DEBUG and API_MODE constants, for
 * example the test entry provider.
 */
package com.tellebex.app_like;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tellebex.common_api.NetConfig;
import com.tellebex.common_service.providers.IAppLikeProvider;
import com.tellebex.common_service.utils.RouteServiceManager;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Enumeration;
import java.util.Set;
import java.util.TreeSet;

/**
 * The app's Application: starts ARouter with the route tables, then each module's AppLike by its
 * route path, common_impl's first since it sets up MMKV, the network, loading and images.
 */
public class RealApplication extends Application {

    /**
     * Compile-time flag. While it is false, the test entry is never added to any screen.
     */
    public static final boolean DEBUG = false;

    /**
     * The network environment chosen from NetConfig's types.
     */
    public static final int API_MODE = NetConfig.NET_TYPE_ONLINE;

    private static final String ROUTES_PACKAGE = "com.alibaba.android.arouter.routes";

    /**
     * Hooks run top to bottom in this order, and a path whose provider is missing is skipped
     * silently.
     */
    private static final String[] APP_LIKE_PATHS = {
            "/app_like_common_impl/self",
            "/app_like_app_home/self",
            "/app_like_app_login/self",
            "/app_like_app/self",
            "/app_like_home/self",
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration has to come before init; in the reverse order, init would see none of the
        // tables found on the class path.
        registerRouteTables();
        ARouter.init(this);
        for (String path : APP_LIKE_PATHS) {
            IAppLikeProvider appLike = RouteServiceManager.provide(path);
            if (appLike != null) {
                appLike.getAppLike().onCreate(this);
            }
        }
    }

    /**
     * ARouter finds its Root, Providers and Interceptors tables by scanning the APK's dex files,
     * unless its auto-register plugin wrote them in at build time. Where the classes are on a
     * plain class path there is no dex to scan, so they are listed from it and registered the
     * way the plugin's code does, before ARouter.init loads the interceptors.
     */
    private void registerRouteTables() {
        // A TreeSet drops tables found in more than one class path entry and registers them in
        // name order.
        Set<String> tables = new TreeSet<>();
        try {
            Enumeration<URL> dirs = getClassLoader().getResources(ROUTES_PACKAGE.replace('.', '/'));
            while (dirs.hasMoreElements()) {
                URL dir = dirs.nextElement();
                // Only file: URLs point to directories that can be listed. A jar or other entry
                // yields nothing here.
                String[] names = "file".equals(dir.getProtocol()) ? new File(dir.toURI()).list() : null;
                for (String name : names == null ? new String[0] : names) {
                    // Matches names like ARouter$$Root$$app.class. The substring strips the
                    // 6-character .class suffix to leave the class name ARouter$$Root$$app.
                    if (name.matches("ARouter\\$\\$(Root|Providers|Interceptors)\\$\\$\\w+\\.class")) {
                        tables.add(ROUTES_PACKAGE + "." + name.substring(0, name.length() - 6));
                    }
                }
            }
            // register is not public in LogisticsCenter, hence the reflection and setAccessible.
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : tables) {
                register.invoke(null, table);
            }
        } catch (Exception e) {
            // Any failure stops start-up instead of letting the app run without routes.
            throw new IllegalStateException("ARouter route tables", e);
        }
    }
}
