/*
 * Receives the ordered tab list from TiktokIndexPresenter, main category first.
 */
package com.alterix.module_square.module.tiktok.presenter;

import com.alterix.common_res.utils.bean.CategoryVo;

import java.util.List;

import tellebex.base.framework.mvp.Viewer;

public interface TiktokIndexViewer extends Viewer {
    void updateTabs(List<CategoryVo> tabs);
}
