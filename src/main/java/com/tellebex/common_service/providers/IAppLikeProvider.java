/*
 * Lets a module expose its start-up hook through ARouter; the business module's AppLike implements
 * both interfaces and returns itself.
 */
package com.tellebex.common_service.providers;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.tellebex.common_service.like.AppLikeInterface;

/** ARouter service through which the app finds a module's start-up hook. */
public interface IAppLikeProvider extends IProvider {

    AppLikeInterface getAppLike();
}
