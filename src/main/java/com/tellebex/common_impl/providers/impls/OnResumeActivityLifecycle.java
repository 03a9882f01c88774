/*
 * Application-wide lifecycle callback that reacts to the resume of just one activity, given to the
 * constructor, by calling onActivityResume; every other event and every other activity is ignored.
 * The activity is held weakly, so once it is collected the identity check below never matches
 * again. The class does not register or unregister itself with the Application, so whoever creates
 * it must do both, and unregistering is what stops onActivityResume from running on every later
 * resume of that activity.
 */
package com.tellebex.common_impl.providers.impls;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * Calls onActivityResume when the given activity comes back to the front, e.g. after a payment app
 */
public abstract class OnResumeActivityLifecycle implements Application.ActivityLifecycleCallbacks {

    /**
     * Weak so this callback, which the Application keeps while it is registered, does not keep the
     * activity alive after it finishes.
     */
    private final WeakReference<Activity> activityReference;

    public OnResumeActivityLifecycle(Activity activity) {
        this.activityReference = new WeakReference<>(activity);
    }

    public abstract void onActivityResume();

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Identity comparison: once the referent is cleared, get() returns null and no real
        // activity equals it, so nothing fires.
        if (activity == activityReference.get()) {
            onActivityResume();
        }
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
    }
}
