/*
 * Lets modules reach the foreground activity through ARouter instead of tracking activities
 * themselves.
 */
package com.tellebex.common_service.providers;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/** ARouter service that gives the activity currently on top. */
public interface ITopActivityProvider extends IProvider {

    Activity getActivity();
}
