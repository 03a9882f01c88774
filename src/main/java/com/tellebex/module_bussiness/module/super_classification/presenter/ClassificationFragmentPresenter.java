/*
 * Loads one page of commodities for a category and passes the list back to the fragment through
 * ClassificationFragmentViewer.updateCommodityList. The refresh mode travels with the request, so
 * the callback can tell the viewer whether to replace or append.
 */
package com.tellebex.module_bussiness.module.super_classification.presenter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellebex.common_module.base.BaseViewPresenter;
import com.tellebex.common_module.ui.refresh.RefreshResponseApply;
import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.tellebex.common_module.ui.status_view.StatusViewHelper;
import com.tellebex.module_bussiness.http.Http;
import com.alterix.common_res.utils.SortParams;
import com.alterix.common_res.utils.bean.CommodityVo;

import java.util.List;

import tellebex.common.api_client_lib.callback.context.PojoContextResponse;
import tellebex.common.api_client_lib.request.InvokeCallback;

public class ClassificationFragmentPresenter extends BaseViewPresenter<ClassificationFragmentViewer> {
    public ClassificationFragmentPresenter(ClassificationFragmentViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }


    /**
     * Only sort is transformed, through SortParams, into a parameter map; the other values are
     * forwarded as given, and the third request argument is an empty string.
     */
    public void requestCommodityList(int page,
                                     int source,
                                     String categoryId,
                                     int sort,
                                     boolean onlyLookCoupon,
                                     boolean onlyLookVideo,
                                     SmartRefreshLayout refreshLayout,
                                     RefreshStatus refreshStatus,
                                     StatusViewHelper statusViewHelper) {
        InvokeCallback invokeCallback =
                Http.requestSearchProductList(page, source, "", categoryId, SortParams.getSearchResultParamsMap(sort), onlyLookCoupon, onlyLookVideo);
        invokeCallback.setResponseApply(new RefreshResponseApply(refreshLayout, refreshStatus,
                statusViewHelper));
        PojoContextResponse<List<CommodityVo>> response = new PojoContextResponse<List<CommodityVo>>
                (getActivity(), false, "records") {
            @Override
            public void onResponsePojo(int code, List<CommodityVo> pojo) {
                // The viewer is checked for null, so a response that arrives after the view is
                // gone updates nothing; refreshStatus is the one given to this call, so each
                // response keeps its own mode.
                if (getViewer() != null) {
                    getViewer().updateCommodityList(pojo, refreshStatus);
                }
            }
        };
        invokeCallback.execute(response);
    }
}
