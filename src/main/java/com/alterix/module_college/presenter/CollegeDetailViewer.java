/*
 * View contract for article detail; updateCourseDetail receives null when the request failed.
 */
package com.alterix.module_college.presenter;

import com.alterix.module_college.bean.CourseDetailBean;

import tellebex.base.framework.mvp.Viewer;

public interface CollegeDetailViewer extends Viewer {

    void updateCourseDetail(CourseDetailBean detailBean);
}
