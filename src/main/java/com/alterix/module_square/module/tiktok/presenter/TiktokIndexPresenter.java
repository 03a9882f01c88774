/*
 * Fetches the tab categories and passes them to the viewer, with a locally built main category
 * placed first and the server's categories after it.
 */
package com.alterix.module_square.module.tiktok.presenter;

import com.tellebex.common_module.base.BaseViewPresenter;
import com.alterix.common_res.utils.bean.CategoryVo;
import com.alterix.module_square.http.Http;

import java.util.ArrayList;
import java.util.List;

import tellebex.common.api_client_lib.callback.context.PojoContextResponse;
import tellebex.common.simplify.utils.Utils;

public class TiktokIndexPresenter extends BaseViewPresenter<TiktokIndexViewer> {

    public TiktokIndexPresenter(TiktokIndexViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }

    public void requestTabs() {
        Http.requestCategoryList(4).execute(new PojoContextResponse<List<CategoryVo>>(getActivity(), true) {
            @Override
            public void onResponsePojo(int i, List<CategoryVo> list) {
                // updateTabs runs only while getViewer() is non-null, so a response that arrives
                // after the view is released is dropped.
                if (getViewer() != null) {
                    List<CategoryVo> tabs = new ArrayList<>();
                    tabs.add(CategoryVo.newMainCategoryVo());
                    tabs.addAll(Utils.noNull(list));
                    getViewer().updateTabs(tabs);
                }
            }
        });
    }
}
