/*
 * View contract that receives the first page of articles from CourseDetailMenuPresenter.
 */
package com.alterix.module_college.presenter;

import com.alterix.module_college.bean.Articles;

import java.util.List;

import tellebex.base.framework.mvp.Viewer;

public interface CourseDetailMenuViewer extends Viewer {
    void updateArticles(List<Articles> list);
}
