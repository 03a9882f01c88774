/*
 * View contract that receives the home InfoVo from CollegeRecommendPresenter.
 */
package com.alterix.module_college.presenter;

import com.alterix.module_college.bean.InfoVo;

import tellebex.base.framework.mvp.Viewer;

public interface CollegeRecommendViewer extends Viewer {
    void updateInfo(InfoVo infoVo);
}
