/*
 * Presenter bound to a ShareAdWebViewViewer that adds no behavior; willDestroy is empty, so
 * nothing is released on teardown.
 */
package com.tellebex.module_task.web.presenter;

import com.tellebex.common_module.base.BaseViewPresenter;

public class ShareAdWebViewPresenter extends BaseViewPresenter<ShareAdWebViewViewer> {
    public ShareAdWebViewPresenter(ShareAdWebViewViewer baseViewer) {
        super(baseViewer);
    }

    @Override
    public void willDestroy() {

    }
}
