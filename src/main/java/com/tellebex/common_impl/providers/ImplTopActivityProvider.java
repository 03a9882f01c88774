/*
 * Serves the ITopActivityProvider route /p_common/top_activity by reading the activity that
 * TopActivityLifecycleCallback holds; nothing is stored here, so the answer is only as current as
 * that callback's last create, resume or destroy event.
 */
package com.tellebex.common_impl.providers;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tellebex.common_impl.providers.impls.TopActivityLifecycleCallback;
import com.tellebex.common_service.providers.ITopActivityProvider;

/**
 * 顶部activity的提供 (kept by TopActivityLifecycleCallback, which AppLike registers)
 */
@Route(path = "/p_common/top_activity")
public class ImplTopActivityProvider implements ITopActivityProvider {

	/**
	 * Nothing to set up; the state lives in the lifecycle callback's static field.
	 */
	@Override
	public void init(Context context) {
	}

	@Override
	public Activity getActivity() {
		// Same lookup as the static method, so callers with and without the provider get the same
		// activity.
		return getTopActivity();
	}

	/**
	 * The activity last created or resumed and not yet destroyed; null before the first one.
	 */
	public static Activity getTopActivity() {
		return TopActivityLifecycleCallback.getTopActivity();
	}
}
