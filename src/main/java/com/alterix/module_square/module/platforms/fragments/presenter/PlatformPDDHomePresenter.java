/*
 * Builds the PDD home screen from two parts: a header of up to two banner groups loaded together,
 * and a paged recommended product list. It follows the JD home presenter, but each product page
 * asks for three items from category -1. That page is parsed by hand from a plain result callback
 * instead of a typed one. The showLoading field is cleared after the first successful header load,
 * so later loads skip the loading state.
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
import tellebex.common.api_client_lib.callback.context.ResultContextResponse;
import tellebex.common.api_client_lib.json.JSONResp;
import tellebex.common.api_client_lib.request.InvokeCallback;
import tellebex.common.api_client_lib.request.Request;
import tellebex.common.simplify.adapter.multi.IMultiData;
import tellebex.common.util_lib.java.CollectionUtils;

public class PlatformPDDHomePresenter extends BaseViewPresenter<BaseListActivityTemplateViewer> {
   private boolean showLoading = true;
   
   public PlatformPDDHomePresenter(BaseListActivityTemplateViewer viewer) {
      super(viewer);
   }
   
   @Override
   public void willDestroy() {
   
   }
   
   public void requestInfo() {
      // Results are read by index in request order, results[0] for banner group 8 and results[1]
      // for group 9. Each non-empty list becomes one section, so the header ends with zero, one or
      // two entries.
      Request.all(Http.getBanners(8), Http.getBanners(9)).execute(new MultiResultContextResponse(getActivity(), showLoading) {
         @Override
         public void onResponseSuccess(JSONResp[] results) {
            showLoading = false;
            List<BannerVo> bannerList1 = results[0].toObject(new TypeToken<List<BannerVo>>() {
            });
            List<BannerVo> bannerList2 = results[1].toObject(new TypeToken<List<BannerVo>>() {
            });
            
            List<IMultiData> multiDataArrayList = new ArrayList<>();
            if (CollectionUtils.getSize(bannerList1) > 0) {
               multiDataArrayList.add(new MultiBannerVo(33, bannerList1));
            }
            if (CollectionUtils.getSize(bannerList2) > 0) {
               multiDataArrayList.add(new MultiBannerVo(34, bannerList2));
            }
            
            BaseListActivityTemplateViewer viewer = getViewer();
            if (viewer != null) {
               viewer.updateHeaderData(multiDataArrayList);
            }
         }
      });
   }
   
   public void requestRecommendProductList(int currPage, SmartRefreshLayout refreshLayout, RefreshStatus refreshStatus) {
      InvokeCallback recommendCommodityList = Http.requestAllProductList(currPage, 3, -1, null, null);
      recommendCommodityList.setResponseApply(new RefreshResponseApply(refreshLayout, refreshStatus));
      // The records field is converted to a CommodityVo list only while a viewer is still
      // attached, so no parsing happens once the view is gone.
      recommendCommodityList.execute(new ResultContextResponse(getActivity(), false) {
         @Override
         public void onResponseSuccess(int url, JSONResp result) {
            BaseListActivityTemplateViewer viewer = getViewer();
            if (viewer != null) {
               List<CommodityVo> dataList = result.toObject(new TypeToken<List<CommodityVo>>() {
               }, "records");
               viewer.updateCommodityList(dataList, refreshStatus);
            }
         }
   
         // A failed page passes null with the same RefreshStatus, giving the view a callback for
         // every request it made.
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
