/*
 * Registers two provider routes, jump and share, under the keys /wx_miniProgram/jump and
 * /wx_miniProgram/share. The same two provider classes are also listed in the common_impl provider
 * group under an interface name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tellebex.common_impl.providers.EventMiniProgramJumpProvider;
import com.tellebex.common_impl.providers.EventMiniProgramShareProvider;

import java.util.Map;

public class ARouter$$Group$$wx_miniProgram implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/wx_miniProgram/jump", RouteMeta.build(RouteType.PROVIDER, EventMiniProgramJumpProvider.class, "/wx_miniprogram/jump", "wx_miniprogram", null, -1, Integer.MIN_VALUE));
    atlas.put("/wx_miniProgram/share", RouteMeta.build(RouteType.PROVIDER, EventMiniProgramShareProvider.class, "/wx_miniprogram/share", "wx_miniprogram", null, -1, Integer.MIN_VALUE));
  }
}
