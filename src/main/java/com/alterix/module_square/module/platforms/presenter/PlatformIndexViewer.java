/*
 * Contract the platform index view implements to receive its tabs in the order the presenter
 * builds them.
 */
package com.alterix.module_square.module.platforms.presenter;

import com.alterix.common_res.utils.bean.CategoryVo;

import java.util.List;

import tellebex.base.framework.mvp.Viewer;

public interface PlatformIndexViewer extends Viewer {
   void updateTabs(List<CategoryVo> categoryList);
}
