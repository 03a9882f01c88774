/*
 * Loads a page of the user's browse history and turns it into CommodityVo items for
 * ProductDetailFootMarkViewer. RefreshResponseApply handles the refresh layout and status view.
 */
package com.tellebex.module_bussiness.module.product_detail.presenter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellebex.common_module.base.BaseViewPresenter;
import com.tellebex.common_module.ui.refresh.RefreshResponseApply;
import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.tellebex.common_module.ui.status_view.StatusViewHelper;
import com.tellebex.module_bussiness.http.Http;
import com.tellebex.module_bussiness.module.user_collect.bean.UserCollectBean;
import com.alterix.common_res.utils.bean.CommodityVo;

import java.util.ArrayList;
import java.util.List;

import tellebex.common.api_client_lib.callback.PojoResponse;
import tellebex.common.api_client_lib.request.InvokeCallback;

public class ProductDetailFootMarkPresenter
        extends BaseViewPresenter<ProductDetailFootMarkViewer> {

    public ProductDetailFootMarkPresenter(ProductDetailFootMarkViewer viewer) {
        super(viewer);
    }

    public void requestBrowseList(int page, SmartRefreshLayout refreshLayout, RefreshStatus refreshData, StatusViewHelper statusHelper) {
        InvokeCallback invokeCallback = Http.browseList(page);
        invokeCallback.setResponseApply(new RefreshResponseApply(refreshLayout, refreshData, statusHelper));
        // Records are parsed from the response's records field.
        invokeCallback.execute(new PojoResponse<List<UserCollectBean>>("records") {

            @Override
            public void onResponsePojo(int status, List<UserCollectBean> records) {
                ArrayList<CommodityVo> list = new ArrayList<>();
                // Each record's own product object is reused, not copied, and is tagged with the
                // record id as deleteId and the record's gmtCreate. An empty page yields an empty
                // list.
                for (UserCollectBean collectBean : records) {
                    CommodityVo vo = collectBean.product;
                    vo.deleteId = collectBean.id;
                    vo.gmtCreate = collectBean.gmtCreate;
                    list.add(vo);
                }
                // The list is built even when the view is gone; only the delivery is skipped.
                if (getViewer() != null) {
                    getViewer().setUserBrowseInfo(list, refreshData);
                }
            }


        });
    }


    @Override
    public void willDestroy() {

    }
}
