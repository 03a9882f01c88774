/*
 * Callback that receives the category list, with the id "0" entry always first.
 */
package com.alterix.module_self_support.presenter

import com.alterix.module_self_support.bean.CategoryVo
import tellebex.base.framework.mvp.Viewer

interface SelfSupportIndexViewer: Viewer {
    fun updateCategories(categoryVos: MutableList<CategoryVo>?)
}
