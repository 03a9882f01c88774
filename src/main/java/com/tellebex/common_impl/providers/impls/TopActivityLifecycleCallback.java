/*
 * Tracks one static weak reference to the activity most recently created or resumed, replacing it
 * on each of those events and clearing it only when that same activity is destroyed. Being static,
 * the value is shared by every instance and readable through getTopActivity without one. For
 * example, after A resumes and then B is created, B is top; destroying A leaves B in place, while
 * destroying B clears the field until another activity is created or resumed.
 */
package com.tellebex.common_impl.providers.impls;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * app栈管理 keeps the activity on top (last created or resumed) for ImplTopActivityProvider
 */
public class TopActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {

    /**
     * Null until the first activity is created; weak so a finished activity can still be garbage
     * collected.
     */
    private static WeakReference<Activity> sTopActivity;

    public static Activity getTopActivity() {
        // Null in two cases: nothing has been set yet, or the field was cleared on destroy or its
        // activity collected.
        return sTopActivity == null ? null : sTopActivity.get();
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // Set on create as well as on resume, so a new activity counts as top before its first
        // onResume.
        sTopActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        sTopActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Only the held activity is dropped; the next resumed one takes its place.
        if (getTopActivity() == activity) {
            sTopActivity = null;
        }
    }
}
