/*
 * Read-only source of the token, app version, channel, registration id and IMEI that requests
 * carry; nothing here sets them.
 */
package com.tellebex.common_service.providers;

import com.alibaba.android.arouter.facade.template.IProvider;

/** ARouter service that supplies the values the network layer sends with requests. */
public interface INetDataProvider extends IProvider {

    String getToken();

    String getAppVersion();

    String getChannel();

    String getRegistrationId();

    String getImei();
}
