/*
 * checkUpdate looks for a newer version from the given activity and passes isCount to the
 * implementation; showDownProgressDialog downloads from the given url while showing progress.
 */
package com.tellebex.common_service.providers;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/** ARouter service that checks for a new app version and downloads it. */
public interface IUpdateProvider extends IProvider {

    void checkUpdate(Activity activity, boolean isCount);

    void showDownProgressDialog(Activity activity, String downloadUrl);
}
