/*
 * Adds the provider route /event_withdraw_exchange/jump to the caller's route map. It targets
 * EventWithdrawExchangeProvider, and its parameter table is null because the route declares no
 * parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alterix.module_my.providers.EventWithdrawExchangeProvider;

import java.util.Map;

public class ARouter$$Group$$event_withdraw_exchange implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/event_withdraw_exchange/jump", RouteMeta.build(RouteType.PROVIDER, EventWithdrawExchangeProvider.class, "/event_withdraw_exchange/jump", "event_withdraw_exchange", null, -1, -2147483648));
  }
}
