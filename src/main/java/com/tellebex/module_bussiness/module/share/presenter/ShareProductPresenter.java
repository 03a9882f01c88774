/*
 * Fetches product detail for sharing. preLoad requests it by goods id and source, attaches the
 * given status view helper to the request, and passes a non-null result to the viewer's
 * updateDetail.
 */
package com.tellebex.module_bussiness.module.share.presenter;

import androidx.annotation.Nullable;

import com.tellebex.common_module.base.BaseViewPresenter;
import com.tellebex.common_module.ui.refresh.StatusViewResponseApply;
import com.tellebex.common_module.ui.status_view.StatusViewHelper;
import com.tellebex.module_bussiness.bean.ProductDetailAllBean;
import com.tellebex.module_bussiness.http.Http;

import tellebex.common.api_client_lib.callback.context.PojoContextResponse;
import tellebex.common.api_client_lib.request.InvokeCallback;

public class ShareProductPresenter extends BaseViewPresenter<ShareProductViewer> {
    public ShareProductPresenter(ShareProductViewer mViewer) {
        super(mViewer);
    }

    public void preLoad(int source, String goodsId, StatusViewHelper stateViewHelper) {
        InvokeCallback<ProductDetailAllBean> callback = Http.getShareProduct(goodsId, source);
        // Lets the status view helper respond to this request's outcome.
        callback.setResponseApply(new StatusViewResponseApply(stateViewHelper));
        callback.execute(new PojoContextResponse<ProductDetailAllBean>(getActivity(), false) {
            @Override
            public void onResponsePojo(int code, @Nullable ProductDetailAllBean bean) {
                // The viewer may be gone when the response arrives, and a null bean has nothing to
                // show, so either case ends the callback without updating the screen.
                if (getViewer() == null || bean == null) return;
                getViewer().updateDetail(bean);
            }
        });
    }


    @Override
    public void willDestroy() {

    }
}
