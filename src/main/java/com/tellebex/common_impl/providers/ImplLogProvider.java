package com.tellebex.common_impl.providers;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.tellebex.common_module.log.PLog;

/**
 * 日志的提供 logs through PLog
 */
@Route(path = "/p_common/log")
public class ImplLogProvider implements IProvider {

	@Override
	public void init(Context context) {
	}

	public void d(String tag, String msg) {
		PLog.d(tag, msg);
	}

	public void e(String tag, String msg) {
		PLog.e(tag, msg);
	}
}
