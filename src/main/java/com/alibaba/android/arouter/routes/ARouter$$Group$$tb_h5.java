/*
 * Registers a single provider route, /tb_h5/jump, in group tb_h5 with no extras. Navigating to it
 * returns an EventJumpTBH5Provider instance rather than opening a screen.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tellebex.module_bussiness.providers.EventJumpTBH5Provider;

import java.util.Map;

public class ARouter$$Group$$tb_h5 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/tb_h5/jump", RouteMeta.build(RouteType.PROVIDER, EventJumpTBH5Provider.class, "/tb_h5/jump", "tb_h5", null, -1, Integer.MIN_VALUE));
  }
}
