/*
 * View contract that receives the section tabs from CollegePresenter, with the prepended "推荐" tab
 * first.
 */
package com.alterix.module_college.presenter;

import com.alterix.module_college.bean.TypeTabVo;

import java.util.List;

import tellebex.base.framework.mvp.Viewer;

public interface CollegeViewer extends Viewer {
    void updateTabs(List<TypeTabVo> list);
}
