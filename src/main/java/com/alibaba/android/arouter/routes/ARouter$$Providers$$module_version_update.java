/*
 * Registers ImplUpdateProvider into the map passed to loadInto, keyed by the IUpdateProvider
 * interface name, at path /p_update_version/update_apk in group p_update_version. That is the one
 * group ARouter$$Root$$module_version_update maps.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.tellebex.module_version_update.providers.ImplUpdateProvider;

import java.util.Map;

public class ARouter$$Providers$$module_version_update implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        providers.put("com.tellebex.common_service.providers.IUpdateProvider", RouteMeta.build(RouteType.PROVIDER, ImplUpdateProvider.class, "/p_update_version/update_apk", "p_update_version", null, -1, -2147483648));
    }
}
