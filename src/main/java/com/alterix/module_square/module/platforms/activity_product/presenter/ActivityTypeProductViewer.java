/*
 * Callback the presenter uses to deliver the ordered category list that becomes the activity's
 * tabs.
 */
package com.alterix.module_square.module.platforms.activity_product.presenter;

import com.alterix.common_res.utils.bean.CategoryVo;

import java.util.List;

import tellebex.base.framework.mvp.Viewer;

public interface ActivityTypeProductViewer extends Viewer {
    void updateTabs(List<CategoryVo> categoryVos);
}
