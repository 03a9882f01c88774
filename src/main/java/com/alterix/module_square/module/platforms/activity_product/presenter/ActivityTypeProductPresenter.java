/*
 * Loads the categories for a source and hands the viewer a tab list that starts with the main
 * category for that source, followed by the server's categories.
 */
package com.alterix.module_square.module.platforms.activity_product.presenter;

import com.tellebex.common_module.base.BaseViewPresenter;
import com.alterix.common_res.utils.bean.CategoryVo;
import com.alterix.module_square.http.Http;

import java.util.ArrayList;
import java.util.List;

import tellebex.common.api_client_lib.callback.context.PojoContextResponse;
import tellebex.common.simplify.utils.Utils;

public class ActivityTypeProductPresenter extends BaseViewPresenter<ActivityTypeProductViewer> {
    public ActivityTypeProductPresenter(ActivityTypeProductViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }

    public void requestTabs(int source) {
        Http.requestCategoryList(source).execute(new PojoContextResponse<List<CategoryVo>>(getActivity(), true) {
            @Override
            public void onResponsePojo(int code, List<CategoryVo> pojo) {
                // The viewer may be gone by the time the response arrives, and then the result is
                // dropped. For example, three returned categories give four tabs, with the main
                // one first.
                if (getViewer() != null) {
                    List<CategoryVo> categoryVos = new ArrayList<>();
                    categoryVos.add(CategoryVo.newMainCategoryVo(source));
                    categoryVos.addAll(Utils.noNull(pojo));
                    getViewer().updateTabs(categoryVos);
                }
            }
        });
    }
}
