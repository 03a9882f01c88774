/*
 * Presenter for the share-poster screen; it only holds the viewer and does nothing on destroy.
 */
package com.tellebex.module_bussiness.module.product_detail.free_share.presenter;

import com.tellebex.common_module.base.BaseViewPresenter;

public class FreeShareEmptyPresenter
        extends BaseViewPresenter<FreeShareEmptyViewer> {


    public FreeShareEmptyPresenter(FreeShareEmptyViewer viewer) {
        super(viewer);
    }


    @Override
    public void willDestroy() {

    }
}
