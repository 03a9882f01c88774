/*
 * Fetches the full category list over HTTP and hands it to the attached CategoryWallViewer.
 * requestAllCategory is the only entry point, and the result arrives asynchronously in the
 * response callback.
 */
package com.alterix.module_square.module.category_wall.presenter;

import com.tellebex.common_module.base.BaseViewPresenter;
import com.alterix.common_res.utils.bean.CategoryVo;
import com.alterix.module_square.http.Http;

import java.util.List;

import tellebex.common.api_client_lib.callback.context.PojoContextResponse;

public class CategoryWallPresenter extends BaseViewPresenter<CategoryWallViewer> {
    public CategoryWallPresenter(CategoryWallViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }

    public void requestAllCategory() {
        Http.requestCategoryList(1).execute(new PojoContextResponse<List<CategoryVo>>(getActivity(), true) {
            @Override
            public void onResponsePojo(int responseCode, List<CategoryVo> categoryVos) {
                // The update is skipped when no viewer is attached by the time the response
                // arrives.
                if (getViewer() != null) {
                    getViewer().updateWallCategoryVos(categoryVos);
                }
            }
        });
    }
}
