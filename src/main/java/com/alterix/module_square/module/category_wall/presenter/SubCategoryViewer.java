/*
 * Callback that the sub-category screen implements to receive the brands of the requested
 * category.
 */
package com.alterix.module_square.module.category_wall.presenter;

import com.alterix.module_square.module.category_wall.bean.BrandVo;

import java.util.List;

import tellebex.base.framework.mvp.Viewer;

public interface SubCategoryViewer extends Viewer {
    void updateBrands(List<BrandVo> brandVoList);
}
