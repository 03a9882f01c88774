/*
 * Loads the article list for a section and icon through Http.getArticleList and passes it to the
 * viewer. That endpoint call always asks for page 1 with sorting 0, so this returns only the first
 * page. The list is read from the "records" field.
 */
package com.alterix.module_college.presenter;

import com.tellebex.common_module.base.BaseViewPresenter;
import com.alterix.module_college.bean.Articles;
import com.alterix.module_college.http.Http;

import java.util.List;

import tellebex.common.api_client_lib.callback.context.PojoContextResponse;

public class CourseDetailMenuPresenter extends BaseViewPresenter<CourseDetailMenuViewer> {

    public CourseDetailMenuPresenter(CourseDetailMenuViewer businessViewer) {
        super(businessViewer);
    }


    /**
     * sextionId is sent as sectionId and iconId as iconId; type becomes articleType.
     */
    public void updateArticles(int type, String sextionId, String iconId) {
        Http.getArticleList(type, sextionId, iconId).execute(new PojoContextResponse<List<Articles>>(getActivity(), false, "records") {
            @Override
            public void onResponsePojo(int state, List<Articles> list) {
                if (getViewer() != null) {
                    getViewer().updateArticles(list);
                }
            }
        });
    }


    @Override
    public void willDestroy() {

    }
}
