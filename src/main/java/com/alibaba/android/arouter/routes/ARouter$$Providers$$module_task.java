/*
 * Adds AdNativeProvider to the map given to loadInto, in group p_task at path /p_task/ad_native.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.tellebex.module_task.providers.AdNativeProvider;

import java.util.Map;

public class ARouter$$Providers$$module_task implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        // The key here is the implementation's own class name, not a common_service interface, so
        // a lookup must name AdNativeProvider itself.
        providers.put("com.tellebex.module_task.providers.AdNativeProvider", RouteMeta.build(RouteType.PROVIDER, AdNativeProvider.class, "/p_task/ad_native", "p_task", null, -1, -2147483648));
    }
}
