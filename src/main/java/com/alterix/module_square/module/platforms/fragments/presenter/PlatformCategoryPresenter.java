/*
 * Loads one page of the product list for a category and keyword and hands it to the
 * PlatformCategoryViewer with the caller's RefreshStatus, so the view can tell which refresh or
 * load the page answers. SortParams turns the search type into sort parameters. The refresh
 * layout, status and status-view helper are attached to the request through RefreshResponseApply.
 */
package com.alterix.module_square.module.platforms.fragments.presenter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellebex.common_module.base.BaseViewPresenter;
import com.tellebex.common_module.ui.refresh.RefreshResponseApply;
import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.tellebex.common_module.ui.status_view.StatusViewHelper;
import com.alterix.common_res.utils.SortParams;
import com.alterix.common_res.utils.bean.CommodityVo;
import com.alterix.module_square.http.Http;

import java.util.List;

import tellebex.common.api_client_lib.callback.context.PojoContextResponse;
import tellebex.common.api_client_lib.request.InvokeCallback;

public class PlatformCategoryPresenter extends BaseViewPresenter<PlatformCategoryViewer> {
   
   public PlatformCategoryPresenter(PlatformCategoryViewer viewer) {
      super(viewer);
   }
   
   @Override
   public void willDestroy() {
   
   }
   
   /**
    * Only a successful response reaches the viewer. No failure handler is overridden here, so on
    * failure updateCommodityList is not called and any handling is left to the attached
    * RefreshResponseApply and the base callback.
    */
   public void requestCommodityList(int currPage, int pageCount, int categoryId, String keyword, int searchType, SmartRefreshLayout refreshLayout, RefreshStatus refreshStatus, StatusViewHelper helper) {
      InvokeCallback allProductList = Http.requestAllProductList(currPage, pageCount, categoryId, keyword, SortParams.getSearchResultParamsMap(searchType));
      allProductList.setResponseApply(new RefreshResponseApply(refreshLayout, refreshStatus, helper));
      allProductList.execute(new PojoContextResponse<List<CommodityVo>>(getActivity(), false, "records") {
         
         @Override
         public void onResponsePojo(int requestCode, List<CommodityVo> commodityList) {
            PlatformCategoryViewer viewer = getViewer();
            if (viewer != null) {
               viewer.updateCommodityList(commodityList, refreshStatus);
            }
         }
      });
   }
}
