/*
 * Presenter for the level explanation page; it only hands its viewer to the base class and holds
 * no state.
 */
package com.alterix.module_my.module.level.presenter;

import com.tellebex.common_module.base.BaseViewPresenter;

public class LevelExplainPresenter extends BaseViewPresenter<LevelExplainViewer> {

    public LevelExplainPresenter(LevelExplainViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }
}
