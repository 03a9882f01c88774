/*
 * Subclasses FileProvider and builds its authority from the package name, e.g. a package a.b
 * yields a.b.fileprovider, which must match the authority the provider is registered under.
 */
package com.tellebex.common_module.fileprovider;

import android.content.Context;

import androidx.core.content.FileProvider;

/**
 * The app's FileProvider, for handing its files (photos, pictures to share) to other apps.
 */
public class CommonFileProvider extends FileProvider {

    /**
     * The provider's authority, e.g. "com.alterix.youmi.fileprovider".
     */
    public static String getAuth(Context context) {
        return context.getPackageName() + ".fileprovider";
    }
}
