/*
 * Each implementation sits at its own route; the logout provider is registered at
 * "/event_logout/jump" and ignores the uri it is given.
 */
package com.tellebex.common_service.providers;

import android.net.Uri;

import com.alibaba.android.arouter.facade.template.IProvider;

/** ARouter service that runs an action when its route is handled, reading its input from the uri. */
public interface ICommonEventProvider extends IProvider {

    void onReceiveUri(Uri uri);
}
