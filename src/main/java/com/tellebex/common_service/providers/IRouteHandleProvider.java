/*
 * RouteHandle asks two of these in turn and stops at the first whose handle returns true.
 */
package com.tellebex.common_service.providers;

import com.alibaba.android.arouter.facade.template.IProvider;

/** ARouter service that opens a url or route string, returning whether it took it. */
public interface IRouteHandleProvider extends IProvider {

    boolean handle(String url);
}
