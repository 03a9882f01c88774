/*
 * Fetches the v6 section list and always puts a locally built tab named "推荐" in front of it before
 * calling updateTabs. For example, a server list [A, B] becomes ["推荐", A, B], and a null result
 * becomes ["推荐"] alone.
 */
package com.alterix.module_college.presenter;

import com.tellebex.common_module.base.BaseViewPresenter;
import com.alterix.module_college.bean.TypeTabVo;
import com.alterix.module_college.http.Http;

import java.util.ArrayList;
import java.util.List;

import tellebex.common.api_client_lib.callback.context.PojoContextResponse;

public class CollegePresenter extends BaseViewPresenter<CollegeViewer> {

    public CollegePresenter(CollegeViewer businessViewer) {
        super(businessViewer);
    }

    public void getTabList() {
        Http.bsV6CategoryList().execute(new PojoContextResponse<List<TypeTabVo>>(getActivity(), true) {
            @Override
            public void onResponsePojo(int state, List<TypeTabVo> list) {
                if (getViewer() != null) {
                    // A null result is swapped for an empty list, so the prepended tab still gets
                    // a list to go into.
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    // Only name is set; every other field of this first tab keeps its default
                    // value.
                    TypeTabVo vo = new TypeTabVo();
                    vo.name = "推荐";
                    list.add(0, vo);
                    getViewer().updateTabs(list);
                }

            }
        });
    }

    @Override
    public void willDestroy() {

    }
}
