/*
 * Fetches the brands of one category over HTTP and passes the list to the attached
 * SubCategoryViewer. Each requestBrands call starts its own request, and results are delivered
 * asynchronously.
 */
package com.alterix.module_square.module.category_wall.presenter;

import com.tellebex.common_module.base.BaseViewPresenter;
import com.alterix.module_square.http.Http;
import com.alterix.module_square.module.category_wall.bean.BrandVo;

import java.util.List;

import tellebex.common.api_client_lib.callback.context.PojoContextResponse;

public class SubCategoryPresenter extends BaseViewPresenter<SubCategoryViewer> {
    public SubCategoryPresenter(SubCategoryViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }

    public void requestBrands(String categoryId) {
        Http.requestBrandList(1, categoryId).execute(new PojoContextResponse<List<BrandVo>>(getActivity(), false, "records") {
            @Override
            public void onResponsePojo(int responseCode, List<BrandVo> brandVoList) {
                // The update is skipped when no viewer is attached by the time the response
                // arrives.
                if (getViewer() != null) {
                    getViewer().updateBrands(brandVoList);
                }
            }
        });
    }
}
