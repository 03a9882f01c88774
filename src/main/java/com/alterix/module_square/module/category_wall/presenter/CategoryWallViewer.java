/*
 * Callback that the category wall screen implements to receive the fetched category list.
 */
package com.alterix.module_square.module.category_wall.presenter;

import com.alterix.common_res.utils.bean.CategoryVo;

import java.util.List;

import tellebex.base.framework.mvp.Viewer;

public interface CategoryWallViewer extends Viewer {
    void updateWallCategoryVos(List<CategoryVo> categoryVoList);
}
