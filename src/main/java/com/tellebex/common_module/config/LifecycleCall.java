/*
 * Keeps one process-wide fragment lifecycle callback in a static field, so setup code installs it
 * once and lifecycle reporters fetch it through the getter.
 */
package com.tellebex.common_module.config;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Holds the callback the base fragments report their lifecycle to (set at app start).
 */
public class LifecycleCall {

    /**
     * Null until setSdkCommonLifecycleCallback runs, so readers of the getter must check for null;
     * a later set replaces the earlier callback.
     */
    private static SdkCommonLifecycleCallback sdkCommonLifecycleCallback;

    public static SdkCommonLifecycleCallback getSdkCommonLifecycleCallback() {
        return sdkCommonLifecycleCallback;
    }

    public static void setSdkCommonLifecycleCallback(SdkCommonLifecycleCallback callback) {
        sdkCommonLifecycleCallback = callback;
    }

    public interface SdkCommonLifecycleCallback {
        void onFragmentCreated(Fragment fragment, Bundle savedInstanceState);

        void onFragmentStarted(Fragment fragment);

        void onFragmentResumed(Fragment fragment);

        void onFragmentPaused(Fragment fragment);

        void onFragmentStopped(Fragment fragment);

        void onFragmentDestroyed(Fragment fragment);
    }
}
