/*
 * Presenter bound to OrderFindActivity. It has no behaviour of its own, because the search screen
 * navigates without calling it.
 */
package com.alterix.module_order.module.find_order.presenter;

import com.tellebex.common_module.base.BaseViewPresenter;

public class OrderFindPresenter extends BaseViewPresenter<OrderFindViewer>{

    public OrderFindPresenter(OrderFindViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }
}
