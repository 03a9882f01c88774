/*
 * Fetches the category tabs and the banner list and hands each to a SuperClassificationViewer,
 * skipping the update when no viewer is attached.
 */
package com.tellebex.module_bussiness.module.super_classification.presenter;

import com.tellebex.common_module.base.BaseViewPresenter;
import com.tellebex.module_bussiness.http.Http;
import com.alterix.common_res.utils.bean.BannerVo;
import com.alterix.common_res.utils.bean.CategoryVo;

import java.util.ArrayList;
import java.util.List;

import tellebex.common.api_client_lib.callback.context.PojoContextResponse;
import tellebex.common.simplify.utils.Utils;

public class SuperClassificationPresenter extends BaseViewPresenter<SuperClassificationViewer>{
    public SuperClassificationPresenter(SuperClassificationViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }

    public void requestTabs(){
        Http.requestCategoryList(1).execute(new PojoContextResponse<List<CategoryVo>>(getActivity(),false) {
            @Override
            public void onResponsePojo(int code, List<CategoryVo> pojo) {
                if (getViewer() != null) {
                    // Builds a new list with a local main-category entry from newMainCategoryVo(1)
                    // at index 0, so server categories start at index 1 and the list has at least
                    // one tab even for an empty server list.
                    List<CategoryVo> tabs = new ArrayList<>();
                    tabs.add(CategoryVo.newMainCategoryVo(1));
                    tabs.addAll(Utils.noNull(pojo));
                    getViewer().updateTabList(tabs);
                }
            }
        });
    }

    public void getBanner(){
        Http.getBanners(15).execute(new PojoContextResponse<List<BannerVo>>(getActivity(),true) {
            @Override
            public void onResponsePojo(int code, List<BannerVo> pojo) {
                if (getViewer() != null) {
                    // Unlike the tab list, banners are passed on as received, without added
                    // entries.
                    getViewer().setClassficationBannerList(pojo);
                }
            }
        });
    }
}
