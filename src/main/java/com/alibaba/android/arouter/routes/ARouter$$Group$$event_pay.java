/*
 * Registers both provider routes of the "event_pay" group into the caller's route map. One route
 * targets the dialog provider and the other the app pay provider, and neither declares parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alterix.module_self_support.module.pay.provider.EventAppPayProvider;
import com.alterix.module_self_support.module.pay.provider.EventPayDialogProvider;

import java.util.Map;

public class ARouter$$Group$$event_pay implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/event_pay/dialog", RouteMeta.build(RouteType.PROVIDER, EventPayDialogProvider.class, "/event_pay/dialog", "event_pay", null, -1, -2147483648));
    // Both paths in this file begin with /event_pay/, matching the group argument, so a renamed
    // path must keep that prefix and the group string in step.
    atlas.put("/event_pay/jump", RouteMeta.build(RouteType.PROVIDER, EventAppPayProvider.class, "/event_pay/jump", "event_pay", null, -1, -2147483648));
  }
}
