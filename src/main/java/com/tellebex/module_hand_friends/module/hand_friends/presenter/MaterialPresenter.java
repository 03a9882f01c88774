/*
 * Presenter for the material screen that only binds its MaterialViewer. willDestroy releases
 * nothing because the presenter holds nothing.
 */
package com.tellebex.module_hand_friends.module.hand_friends.presenter;

import com.tellebex.common_module.base.BaseViewPresenter;

/**
 * @description: 素材
 */
public class MaterialPresenter extends BaseViewPresenter<MaterialViewer> {
    public MaterialPresenter(MaterialViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }
}
