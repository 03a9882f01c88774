/*
 * Callback through which ShareProductPresenter hands a loaded product detail to its screen.
 */
package com.tellebex.module_bussiness.module.share.presenter;

import com.tellebex.module_bussiness.bean.ProductDetailAllBean;

import tellebex.base.framework.mvp.Viewer;

/**
 * Description : 分享商品
 */
public interface ShareProductViewer extends Viewer {

    void updateDetail(ProductDetailAllBean bean);
}
