/*
 * Registers two pay-related providers under the ICommonEventProvider interface name, both in group
 * event_pay, which ARouter$$Root$$module_self_support maps to its group class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.alterix.module_self_support.module.pay.provider.EventAppPayProvider;
import com.alterix.module_self_support.module.pay.provider.EventPayDialogProvider;

import java.util.Map;

public class ARouter$$Providers$$module_self_support implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        // The two entries differ only in destination class and in the last path segment, dialog
        // versus jump, so the path is what tells them apart.
        providers.put("com.tellebex.common_service.providers.ICommonEventProvider", RouteMeta.build(RouteType.PROVIDER, EventPayDialogProvider.class, "/event_pay/dialog", "event_pay", null, -1, -2147483648));
        providers.put("com.tellebex.common_service.providers.ICommonEventProvider", RouteMeta.build(RouteType.PROVIDER, EventAppPayProvider.class, "/event_pay/jump", "event_pay", null, -1, -2147483648));
    }
}
