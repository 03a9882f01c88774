/*
 * View contract that receives one page of articles plus the RefreshStatus of the request that
 * produced it.
 */
package com.alterix.module_college.presenter;

import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.alterix.module_college.bean.CollegeItemBean;

import java.util.List;

import tellebex.base.framework.mvp.Viewer;

public interface CollegeListFragmentViewer extends Viewer {
    void setArticleList(List<CollegeItemBean> datas, RefreshStatus refreshStatus);
}
