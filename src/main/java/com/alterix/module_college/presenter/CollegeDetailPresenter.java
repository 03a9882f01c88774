/*
 * Fetches one article's detail and hands it to the viewer. A failed request also reaches
 * updateCourseDetail, but with null. Either path does nothing when no viewer is attached.
 */
package com.alterix.module_college.presenter;

import com.tellebex.common_module.base.BaseViewPresenter;
import com.alterix.module_college.bean.CourseDetailBean;
import com.alterix.module_college.http.Http;

import tellebex.common.api_client_lib.callback.PojoResponse;

public class CollegeDetailPresenter extends BaseViewPresenter<CollegeDetailViewer> {

    public CollegeDetailPresenter(CollegeDetailViewer businessViewer) {
        super(businessViewer);
    }

    public void requestCollegeDetail(String articleId) {
        Http.getArticleDetail(articleId).execute(new PojoResponse<CourseDetailBean>() {
            @Override
            public void onResponsePojo(int state, CourseDetailBean detailBean) {
                // Skips the update when getViewer() returns null, so a late response after the
                // view is gone does nothing.
                if (getViewer() != null) {
                    getViewer().updateCourseDetail(detailBean);
                }
            }


            @Override
            public void onResponseFailure(int state, int code, String message) {
                // The base failure handling runs first, and only then is the viewer given null so
                // it can show an empty or error state.
                super.onResponseFailure(state, code, message);
                if (getViewer() != null) {
                    getViewer().updateCourseDetail(null);
                }
            }
        });
    }

    @Override
    public void willDestroy() {

    }
}
