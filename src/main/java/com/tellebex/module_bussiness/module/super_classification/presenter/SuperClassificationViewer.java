/*
 * View side of SuperClassificationPresenter: it receives the tab list, whose first entry is the
 * local main category, and the banner list.
 */
package com.tellebex.module_bussiness.module.super_classification.presenter;

import com.alterix.common_res.utils.bean.BannerVo;
import com.alterix.common_res.utils.bean.CategoryVo;

import java.util.List;

import tellebex.base.framework.mvp.Viewer;

public interface SuperClassificationViewer extends Viewer {
    void updateTabList(List<CategoryVo> pojo);
    void setClassficationBannerList(List<BannerVo> pojo);
}
