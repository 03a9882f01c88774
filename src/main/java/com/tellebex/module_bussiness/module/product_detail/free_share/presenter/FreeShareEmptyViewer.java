/*
 * Empty view contract shared by the share-poster screen and its presenter.
 */
package com.tellebex.module_bussiness.module.product_detail.free_share.presenter;

import tellebex.base.framework.mvp.Viewer;

public interface FreeShareEmptyViewer extends Viewer {
}
