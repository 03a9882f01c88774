/*
 * Loads the category list for a source and turns it into the tab list given to
 * PlatformIndexViewer.updateTabs.
 */
package com.alterix.module_square.module.platforms.presenter;

import com.tellebex.common_module.base.BaseViewPresenter;
import com.alterix.common_res.utils.bean.CategoryVo;
import com.alterix.module_square.http.Http;

import java.util.ArrayList;
import java.util.List;

import tellebex.common.api_client_lib.callback.context.PojoContextResponse;
import tellebex.common.simplify.utils.Utils;

public class PlatformIndexPresenter extends BaseViewPresenter<PlatformIndexViewer> {
   
   public PlatformIndexPresenter(PlatformIndexViewer viewer) {
      super(viewer);
   }
   
   @Override
   public void willDestroy() {
   
   }
   
   public void requestTabs(int source) {
      Http.requestCategoryList(source).execute(new PojoContextResponse<List<CategoryVo>>(getActivity(), true) {
         @Override
         public void onResponsePojo(int requestCode, List<CategoryVo> categoryList) {
            PlatformIndexViewer viewer = getViewer();
            if (viewer != null) {
               List<CategoryVo> tabList = new ArrayList<>();
               // Cases 1, 2 and 3 have no break and fall through into default, so those sources
               // get a main-category tab first, followed by the loaded categories. Any other
               // source gets only the loaded categories. For example, source 2 with three
               // categories yields four tabs, while source 4 with three categories yields three.
               switch (source) {
                  case 1:
                  case 2:
                  case 3:
                     // 先加上主分类，再继续加入分类列表
                     tabList.add(CategoryVo.newMainCategoryVo(source));
                  default:
                     tabList.addAll(Utils.noNull(categoryList));
                     break;
               }
               viewer.updateTabs(tabList);
            }
         }
      });
   }
}
