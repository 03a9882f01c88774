/*
 * Single-method service whose result comes through the Boolean Action instead of a return value,
 * so the check may finish later.
 */
package com.tellebex.common_service.providers;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.tellebex.common_service.callback.Action;

/** ARouter service that makes sure the user has authorised Taobao. */
public interface IAuthProvider extends IProvider {

    void judgeTbAuth(Action<Boolean> authListener);
}
