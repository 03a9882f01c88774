/*
 * Presenter that holds a CourseDetailViewer and issues no requests.
 */
package com.alterix.module_college.presenter;

import com.tellebex.common_module.base.BaseViewPresenter;

public class CourseDetailPresenter extends BaseViewPresenter<CourseDetailViewer> {

    public CourseDetailPresenter(CourseDetailViewer businessViewer) {
        super(businessViewer);
    }

    @Override
    public void willDestroy() {

    }
}
