/*
 * View contract that receives the child-category tabs from CollegeListPresenter; the list may be
 * null.
 */
package com.alterix.module_college.presenter;

import com.alterix.module_college.bean.TypeTabVo;

import java.util.List;

import tellebex.base.framework.mvp.Viewer;

public interface CollegeListViewer extends Viewer {
    void updateTabs(List<TypeTabVo> list);
}
