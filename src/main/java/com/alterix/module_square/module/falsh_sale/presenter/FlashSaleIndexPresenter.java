/*
 * Supplies the index screen with its tabs, which are computed locally and handed to the viewer at
 * once, and only while a viewer is attached.
 */
package com.alterix.module_square.module.falsh_sale.presenter;

import com.tellebex.common_module.base.BaseViewPresenter;
import com.alterix.module_square.module.falsh_sale.bean.FlashSaleTabVo;

public class FlashSaleIndexPresenter extends BaseViewPresenter<FlashSaleIndexViewer> {


    public FlashSaleIndexPresenter(FlashSaleIndexViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {
    }

    public void requestInfo() {

        if (getViewer() != null) {
            getViewer().updateTabs(FlashSaleTabVo.getAllFlashSaleTabVo());
        }
    }

}
