/*
 * Presenter bound to a ChangeQrCodeViewer that adds no requests of its own, and its empty
 * willDestroy has nothing to release.
 */
package com.tellebex.module_bussiness.module.share.presenter;

import com.tellebex.common_module.base.BaseViewPresenter;

public class ChangeQrCodePresenter extends BaseViewPresenter<ChangeQrCodeViewer> {
    public ChangeQrCodePresenter(ChangeQrCodeViewer mViewer) {
        super(mViewer);
    }

    @Override
    public void willDestroy() {

    }
}
