/*
 * Adds a single provider to the map given to loadInto: EventWithdrawExchangeProvider, keyed by the
 * ICommonEventProvider interface name and placed in group event_withdraw_exchange, which
 * ARouter$$Root$$module_my maps to its group class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.alterix.module_my.providers.EventWithdrawExchangeProvider;

import java.util.Map;

public class ARouter$$Providers$$module_my implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        providers.put("com.tellebex.common_service.providers.ICommonEventProvider", RouteMeta.build(RouteType.PROVIDER, EventWithdrawExchangeProvider.class, "/event_withdraw_exchange/jump", "event_withdraw_exchange", null, -1, -2147483648));
    }
}
