/*
 * Loads one page of search results for a title and hands the commodity list to the viewer together
 * with the refresh status it was called with. A result type of 1 selects the Taobao product
 * search, the only path that uses isIdle; any other type goes to the general product search with
 * the type passed through and an empty string in one argument. Both paths turn the sort type into
 * request parameters the same way.
 */
package com.tellebex.module_bussiness.module.search.presenter;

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

public class SearchResultFragmentPresenter extends BaseViewPresenter<SearchResultFragmentViewer> {

    public SearchResultFragmentPresenter(SearchResultFragmentViewer viewer) {
        super(viewer);
    }

    public void requestCommodityList(int page, int resultType, String title, int sortType, boolean isIdle, boolean isTianmao, boolean isSearchCoupon
            , SmartRefreshLayout refreshLayout, RefreshStatus refreshStatus, StatusViewHelper helper) {
        InvokeCallback callback;
        // Only the value 1 picks the Taobao search; every other result type takes the general
        // branch.
        if (resultType == 1) {
            // taobao
            callback = Http.requestTaobaoSearchProductList(page, title
                    , SortParams.getSearchResultParamsMap(sortType), isIdle, isTianmao, isSearchCoupon);
        } else {
            callback = Http.requestSearchProductList(page, resultType, title, ""
                    , SortParams.getSearchResultParamsMap(sortType)
                    , isTianmao, isSearchCoupon);
        }

        // The refresh layout, refresh status and status view helper are attached before execute,
        // so they are in place for the response.
        callback.setResponseApply(new RefreshResponseApply(refreshLayout, refreshStatus, helper));
        callback.execute(new PojoContextResponse<List<CommodityVo>>(getActivity(), false, "records") {
            @Override
            public void onResponsePojo(int statusCode, List<CommodityVo> list) {
                // The refresh status given to this call is handed back unchanged with the list.
                if (getViewer() != null)
                    getViewer().updateCommodityList(list, refreshStatus);
            }
        });
    }


    @Override
    public void willDestroy() {
    }
}
