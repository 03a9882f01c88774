/*
 * Registers LoginInterceptor with the router. The map key is its priority, 0, and interceptors run
 * in ascending key order.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.tellebex.common_impl.interceptors.LoginInterceptor;

import java.util.Map;

public class ARouter$$Interceptors$$common_impl implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    // Priority 0 puts this interceptor ahead of any registered with a larger key.
    interceptors.put(0, LoginInterceptor.class);
  }
}
