/*
 * Fetches banner group 4 and passes the parsed list to the PlatformTBHomeViewer if one is still
 * attached. There is no paging, refresh handling or failure override, so only a successful
 * response reaches the view.
 */
package com.alterix.module_square.module.platforms.fragments.presenter;

import com.tellebex.common_module.base.BaseViewPresenter;
import com.alterix.common_res.utils.bean.BannerVo;
import com.alterix.module_square.http.Http;

import java.util.List;

import tellebex.common.api_client_lib.callback.context.PojoContextResponse;

public class PlatformTBHomePresenter extends BaseViewPresenter<PlatformTBHomeViewer> {
   
   public PlatformTBHomePresenter(PlatformTBHomeViewer viewer) {
      super(viewer);
   }
   
   @Override
   public void willDestroy() {
   }
   
   public void requestBanner() {
      Http.getBanners(4).execute(new PojoContextResponse<List<BannerVo>>(getActivity(), false) {
         @Override
         public void onResponsePojo(int requestCode, List<BannerVo> bannerList) {
            PlatformTBHomeViewer viewer = getViewer();
            if (viewer != null) {
               viewer.updateBanner(bannerList);
            }
         }
      });
   }
}
