/*
 * Loads one page of a product's comments and passes it to ProductCommentViewer.
 * RefreshResponseApply drives the refresh layout and status view from the same response.
 */
package com.tellebex.module_bussiness.module.product_detail.presenter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellebex.common_module.base.BaseViewPresenter;
import com.tellebex.common_module.ui.refresh.RefreshResponseApply;
import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.tellebex.common_module.ui.status_view.StatusViewHelper;
import com.tellebex.module_bussiness.bean.CommentDetailBean;
import com.tellebex.module_bussiness.http.Http;

import java.util.List;

import tellebex.common.api_client_lib.callback.context.PojoContextResponse;
import tellebex.common.api_client_lib.request.InvokeCallback;

public class ProductCommentPresenter
        extends BaseViewPresenter<ProductCommentViewer> {


    public ProductCommentPresenter(ProductCommentViewer viewer) {
        super(viewer);
    }

    public void requestCommentList(int page, String itemId, SmartRefreshLayout refreshLayout, RefreshStatus refreshData, StatusViewHelper statusHelper) {
        InvokeCallback invokeCallback = Http.getProductComment(itemId, page);
        invokeCallback.setResponseApply(new RefreshResponseApply(refreshLayout, refreshData, statusHelper));
        // The list is parsed from the response's rateList field. This is the same comment endpoint
        // that ProductDetailPresenter calls for page 1 and parses as a whole ProductCommentVo.
        invokeCallback.execute(new PojoContextResponse<List<CommentDetailBean>>(getActivity(), false, "rateList") {
            @Override
            public void onResponsePojo(int status, List<CommentDetailBean> list) {
                // Delivery is skipped when the view has already detached; the refreshData passed
                // in goes back with the list unchanged.
                if (getViewer() != null) {
                    getViewer().updateCommentList(list, refreshData);
                }
            }
        });
    }


    @Override
    public void willDestroy() {

    }
}
