/*
 * View contract that receives one page of questions with the RefreshStatus of the request from
 * CollegeTab3Presenter.
 */
package com.alterix.module_college.presenter;

import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.alterix.module_college.bean.QuestionBean;

import java.util.List;

import tellebex.base.framework.mvp.Viewer;

public interface CollegeTab3Viewer extends Viewer {
    void updateQuestionList(List<QuestionBean> datas, RefreshStatus refreshStatus);
}
