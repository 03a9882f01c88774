/*
 * View type with no methods of its own; OrderFindActivity implements it so OrderFindPresenter can
 * be bound to that activity.
 */
package com.alterix.module_order.module.find_order.presenter;

import tellebex.base.framework.mvp.Viewer;

public interface OrderFindViewer extends Viewer{
}
