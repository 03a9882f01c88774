/*
 * Registers the business module's service providers with ARouter. loadInto adds one PROVIDER
 * RouteMeta per implementation into the map it is given, keyed by the fully qualified name of the
 * interface a caller looks up. Each entry pairs an implementation class with a route path whose
 * first segment equals its group name. Those group names are the ones
 * ARouter$$Root$$module_bussiness maps to group classes, so a renamed path must be matched there.
 * The method keeps no state and only writes into the caller's map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.tellebex.module_bussiness.AppLike;
import com.tellebex.module_bussiness.providers.EventBuyProvider;
import com.tellebex.module_bussiness.providers.EventJumpH5DetailProvider;
import com.tellebex.module_bussiness.providers.EventJumpJDDetailProvider;
import com.tellebex.module_bussiness.providers.EventJumpShareProvider;
import com.tellebex.module_bussiness.providers.EventJumpTBDetailProvider;
import com.tellebex.module_bussiness.providers.EventJumpTBH5Provider;
import com.tellebex.module_bussiness.providers.EventTbAuthProvider;
import com.tellebex.module_bussiness.providers.ImplAuthProvider;

import java.util.Map;

public class ARouter$$Providers$$module_bussiness implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        // The RouteMeta.build arguments are route type, destination class, path, group,
        // parameter-type map (null), priority -1, and extra -2147483648, which is
        // Integer.MIN_VALUE. Every entry in these provider loaders uses these same last three
        // values.
        providers.put("com.tellebex.common_service.providers.ICommonEventProvider", RouteMeta.build(RouteType.PROVIDER, EventJumpShareProvider.class, "/event_product_share/jump", "event_product_share", null, -1, -2147483648));
        providers.put("com.tellebex.common_service.providers.ICommonEventProvider", RouteMeta.build(RouteType.PROVIDER, EventJumpTBDetailProvider.class, "/event_tb/jump", "event_tb", null, -1, -2147483648));
        providers.put("com.tellebex.common_service.providers.ICommonEventProvider", RouteMeta.build(RouteType.PROVIDER, EventTbAuthProvider.class, "/event_tb_auth/jump", "event_tb_auth", null, -1, -2147483648));
        providers.put("com.tellebex.common_service.providers.ICommonEventProvider", RouteMeta.build(RouteType.PROVIDER, EventJumpH5DetailProvider.class, "/event_h5_link/jump", "event_h5_link", null, -1, -2147483648));
        providers.put("com.tellebex.common_service.providers.ICommonEventProvider", RouteMeta.build(RouteType.PROVIDER, EventBuyProvider.class, "/event/buy", "event", null, -1, -2147483648));
        providers.put("com.tellebex.common_service.providers.ICommonEventProvider", RouteMeta.build(RouteType.PROVIDER, EventJumpJDDetailProvider.class, "/event_jd/jump", "event_jd", null, -1, -2147483648));
        // This entry is keyed by IAuthProvider rather than ICommonEventProvider, and it is in
        // group p_bussiness.
        providers.put("com.tellebex.common_service.providers.IAuthProvider", RouteMeta.build(RouteType.PROVIDER, ImplAuthProvider.class, "/p_bussiness/auth", "p_bussiness", null, -1, -2147483648));
        providers.put("com.tellebex.common_service.providers.ICommonEventProvider", RouteMeta.build(RouteType.PROVIDER, EventJumpTBH5Provider.class, "/tb_h5/jump", "tb_h5", null, -1, -2147483648));
        // AppLike is registered under IAppLikeProvider with group app_like_home, while
        // module_login puts its own AppLike under the same key with group app_like_app_login.
        providers.put("com.tellebex.common_service.providers.IAppLikeProvider", RouteMeta.build(RouteType.PROVIDER, AppLike.class, "/app_like_home/self", "app_like_home", null, -1, -2147483648));
    }
}
