/*
 * Wraps the APK in a view intent with the package-archive MIME type and starts it, so the system
 * installer takes over.
 */
package com.tellebex.module_version_update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.tellebex.common_module.fileprovider.CommonFileProvider;

import java.io.File;

/**
 * Hands a downloaded APK to the system's package installer.
 */
public class ApkInstallUtils {

    public static void install(Context context, File apk) {
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, CommonFileProvider.getAuth(context), apk)
                : Uri.fromFile(apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets a non-activity context start the installer; the read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
