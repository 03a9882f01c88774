/*
 * Loads the hot-list tabs and the per-tab commodity pages over HTTP and hands the results to a
 * HotTopIndexViewer. requestTabs puts a locally built main tab ahead of the server categories.
 * requestCommodityList ties the request to the caller's refresh layout, refresh status and status
 * view before it runs. Both responses are dropped when the viewer is gone.
 */
package com.alterix.module_square.module.hot_top.presenter;

import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellebex.common_module.base.BaseViewPresenter;
import com.tellebex.common_module.ui.refresh.RefreshResponseApply;
import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.tellebex.common_module.ui.status_view.StatusViewHelper;
import com.alterix.common_res.utils.bean.CategoryVo;
import com.alterix.common_res.utils.bean.CommodityVo;
import com.alterix.module_square.http.Http;

import java.util.ArrayList;
import java.util.List;

import tellebex.common.api_client_lib.callback.context.PojoContextResponse;
import tellebex.common.api_client_lib.request.InvokeCallback;

public class HotTopIndexPresenter extends BaseViewPresenter<HotTopIndexViewer> {


    public HotTopIndexPresenter(HotTopIndexViewer viewer) {
        super(viewer);
    }

    public void requestTabs() {

        // The category list is requested with the argument 4; the result always starts with the
        // main tab, so the viewer sees one more tab than the server sent.
        Http.requestCategoryList(4).execute(new PojoContextResponse<List<CategoryVo>>(getActivity(), false) {
            @Override
            public void onResponsePojo(int ajaxStatus, List<CategoryVo> pojo) {
                if (getViewer() != null) {
                    List<CategoryVo> categoryVos = new ArrayList<>();
                    categoryVos.add(CategoryVo.newMainCategoryVo()); //首页tab
                    categoryVos.addAll(pojo);
                    getViewer().updateTabList(categoryVos);
                }
            }
        });
    }

    public void requestCommodityList(int source, @Nullable CategoryVo categoryVo, int offset,
                                     SmartRefreshLayout refreshLayout,
                                     RefreshStatus refreshStatus, StatusViewHelper status) {
        // Without a category no request is made, and the refresh and status views are left as they
        // are.
        if (categoryVo == null) {
            return;
        }
        InvokeCallback callback = Http.requestHotSaleProductList(source, categoryVo.categoryId, offset, null);
        // The response handler is set before execute so that this request's outcome reaches the
        // refresh layout, the refresh status and the status view.
        callback.setResponseApply(new RefreshResponseApply(refreshLayout, refreshStatus, status));
        callback.execute(new PojoContextResponse<List<CommodityVo>>(getActivity(), false, "records") {
            @Override
            public void onResponsePojo(int ajaxStatus, List<CommodityVo> pojo) {
                if (getViewer() != null) {
                    // The refreshStatus the caller passed in goes back unchanged with the list.
                    getViewer().updateCommodityList(pojo, refreshStatus);
                }
            }
        });
    }

    @Override
    public void willDestroy() {

    }

}
