/*
 * Builds the JD home screen in two parts: a header fetched as one batch, and a paged recommended
 * product list fed by pull-to-refresh. The header batch holds up to three banner groups and a
 * short product list. requestInfo turns the batch results into IMultiData sections and passes them
 * to updateHeaderData. requestRecommendProductList passes each page, or null on failure, to
 * updateCommodityList. The showLoading field is shared across calls to requestInfo, so only
 * requests made before the first success ask for the loading state.
 */
package com.alterix.module_square.module.platforms.fragments.presenter;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellebex.common_module.base.BaseViewPresenter;
import com.tellebex.common_module.ui.refresh.RefreshResponseApply;
import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.alterix.common_res.utils.bean.BannerVo;
import com.alterix.common_res.utils.bean.CommodityVo;
import com.alterix.module_square.http.Http;
import com.alterix.module_square.module.platforms.bean.MultiBannerVo;
import com.alterix.module_square.module.templates.presenter.BaseListActivityTemplateViewer;

import java.util.ArrayList;
import java.util.List;

import tellebex.common.api_client_lib.callback.context.MultiResultContextResponse;
import tellebex.common.api_client_lib.callback.context.PojoContextResponse;
import tellebex.common.api_client_lib.json.JSONResp;
import tellebex.common.api_client_lib.request.InvokeCallback;
import tellebex.common.api_client_lib.request.Request;
import tellebex.common.simplify.adapter.multi.BaseMultiData;
import tellebex.common.simplify.adapter.multi.IMultiData;
import tellebex.common.util_lib.java.CollectionUtils;

public class PlatformJDHomePresenter extends BaseViewPresenter<BaseListActivityTemplateViewer> {
   /**
    * Starts true and is cleared only after a successful header load; a failed load leaves it true,
    * so a retry asks for the loading state again.
    */
   private boolean showLoading = true;
   
   public PlatformJDHomePresenter(BaseListActivityTemplateViewer viewer) {
      super(viewer);
   }
   
   @Override
   public void willDestroy() {
   
   }
   
   public void requestInfo() {
      // The four requests run as one batch, and the results are read by index in the order they
      // are listed here, so reordering or adding requests means updating every results index
      // below. The product request asks for page 1 with two items from category 31, in the
      // argument positions the category presenter uses for currPage, pageCount and categoryId.
      Request.all(Http.getBanners(5), Http.getBanners(6), Http.getBanners(7), Http.requestAllProductList(1, 2, 31, null, null))
             .execute(new MultiResultContextResponse(getActivity(), showLoading) {
                @Override
                public void onResponseSuccess(JSONResp[] results) {
                   showLoading = false;
                   ArrayList<IMultiData> multiDataArrayList = new ArrayList<>();
                   List<BannerVo> bannerList1 = results[0].toObject(new TypeToken<List<BannerVo>>() {
                   });
                   List<BannerVo> bannerList2 = results[1].toObject(new TypeToken<List<BannerVo>>() {
                   });
                   List<BannerVo> bannerList3 = results[2].toObject(new TypeToken<List<BannerVo>>() {
                   });
                   // Unlike the banners, the products are read from the response's records field.
                   List<CommodityVo> commodityList = results[3].toObject(new TypeToken<List<CommodityVo>>() {
                   }, "records");
                   
                   // Each non-empty list becomes one section with its own fixed first argument
                   // (33, 34, 35, 36) and an empty list adds nothing, so the header holds from
                   // zero to four sections in this fixed order.
                   if (CollectionUtils.getSize(bannerList1) > 0) {
                      multiDataArrayList.add(new MultiBannerVo(33, bannerList1));
                   }
                   if (CollectionUtils.getSize(bannerList2) > 0) {
                      multiDataArrayList.add(new MultiBannerVo(34, bannerList2));
                   }
                   if (CollectionUtils.getSize(bannerList3) > 0) {
                      multiDataArrayList.add(new MultiBannerVo(35, bannerList3));
                   }
                   if (CollectionUtils.getSize(commodityList) > 0) {
                      multiDataArrayList.add(new BaseMultiData(36, commodityList));
                   }
                   
                   BaseListActivityTemplateViewer viewer = getViewer();
                   if (viewer != null) {
                      viewer.updateHeaderData(multiDataArrayList);
                   }
                }
             });
   }
   
   public void requestRecommendProductList(int currPage, SmartRefreshLayout refreshLayout, RefreshStatus refreshStatus) {
      InvokeCallback recommendCommodityList = Http.requestAllProductList(currPage, 2, 23, null, null);
      recommendCommodityList.setResponseApply(new RefreshResponseApply(refreshLayout, refreshStatus));
      recommendCommodityList.execute(new PojoContextResponse<List<CommodityVo>>(getActivity(), false, "records") {
         
         @Override
         public void onResponsePojo(int requestCode, List<CommodityVo> dataList) {
            BaseListActivityTemplateViewer viewer = getViewer();
            if (viewer != null) {
               viewer.updateCommodityList(dataList, refreshStatus);
            }
         }
   
         // The failure path still calls updateCommodityList, with null and the same RefreshStatus,
         // so the view gets a callback for every page it requested and can react to the failed
         // load.
         @Override
         public void onResponseFailure(int requestCode, int code, String msg) {
            super.onResponseFailure(requestCode, code, msg);
            BaseListActivityTemplateViewer viewer = getViewer();
            if (viewer != null) {
               viewer.updateCommodityList(null, refreshStatus);
            }
         }
      });
   }
}
