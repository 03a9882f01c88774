/*
 * Registers an ARouter provider at /p_common/log whose only member, init, does nothing, so a
 * lookup yields an object with no behaviour of its own.
 */
package com.tellebex.common_impl.providers;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 日志的提供: the common module's log provider.
 */
@Route(path = "/p_common/log")
public class ImplLogProvider implements IProvider {

	@Override
	public void init(Context context) {
	}
}
