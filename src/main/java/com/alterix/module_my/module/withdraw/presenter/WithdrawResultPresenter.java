/*
 * Connects the withdraw result viewer to the common presenter base and adds no calls of its own.
 */
package com.alterix.module_my.module.withdraw.presenter;

import com.tellebex.common_module.base.BaseViewPresenter;

/**
 * Presenter of the withdraw result page; the result comes in the intent, so it fetches nothing.
 */
public class WithdrawResultPresenter extends BaseViewPresenter<WithdrawResultViewer> {
    public WithdrawResultPresenter(WithdrawResultViewer viewer) {
        super(viewer);
    }

    /**
     * Left empty because this presenter starts nothing that needs stopping.
     */
    @Override
    public void willDestroy() {

    }
}
