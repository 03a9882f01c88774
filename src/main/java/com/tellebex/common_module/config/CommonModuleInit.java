/*
 * Prepares shared helpers once at app start: it gives Res and FileHelper the application, then
 * installs a fragment lifecycle callback in LifecycleCall that feeds page timing to the statistics
 * SDK.
 */
package com.tellebex.common_module.config;

import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.tellebex.common_module.helper.FileHelper;
import com.umeng.analytics.MobclickAgent;

import tellebex.common.util_lib.view.Res;

/**
 * Set-up of the common module at app start.
 */
public class CommonModuleInit {

    /**
     * Hands the application context to Res (resources and toasts), puts the file folders under the
     * app's own storage, and reports fragment pages to the statistics SDK.
     */
    public static void initUnnecessary(Application application) {
        Res.setContext(application);
        FileHelper.initialize(application);

        // Replaces any callback set before; only the resume and pause hooks do anything, and the
        // other hooks stay empty.
        LifecycleCall.setSdkCommonLifecycleCallback(new LifecycleCall.SdkCommonLifecycleCallback() {
            @Override
            public void onFragmentCreated(Fragment fragment, Bundle savedInstanceState) {
            }

            @Override
            public void onFragmentStarted(Fragment fragment) {
            }

            @Override
            public void onFragmentResumed(Fragment fragment) {
                // The page is named by the fragment's simple class name, and onPageEnd below uses
                // the same name, so each resume and pause pair up; two fragments of one class
                // report under one name.
                MobclickAgent.onPageStart(fragment.getClass().getSimpleName());
            }

            @Override
            public void onFragmentPaused(Fragment fragment) {
                MobclickAgent.onPageEnd(fragment.getClass().getSimpleName());
            }

            @Override
            public void onFragmentStopped(Fragment fragment) {
            }

            @Override
            public void onFragmentDestroyed(Fragment fragment) {
            }
        });
    }
}
