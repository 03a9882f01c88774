/*
 * One call binds the test entry onto the given activity; when it appears is left to the
 * implementation.
 */
package com.tellebex.common_service.providers;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/** ARouter service that adds the developer test entry to a screen. */
public interface IShowTestEnterProvider extends IProvider {

    void bindTestEnter(Activity activity);
}
