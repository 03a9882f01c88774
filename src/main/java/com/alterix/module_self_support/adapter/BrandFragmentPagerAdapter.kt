/*
 * Supplies pager pages: page 0 is the brand fragment, and each later page is a category fragment
 * built through ARouter with that page's categoryId.
 */
package com.alterix.module_self_support.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.alterix.module_self_support.bean.CategoryVo

class BrandFragmentPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    /**
     * While null, getCount returns 0.
     */
    var categoryVos: List<CategoryVo>? = null

    override fun getItem(position: Int): Fragment {
        if (position == 0) {
            return ARouter.getInstance().build("/self_support/brand_fragment").navigation() as Fragment
        } else {
            // Indexes categoryVos by the page position itself, so entry 0 is never read and only
            // counts toward getCount.
            return ARouter.getInstance().build("/self_support/category_fragment")
                .withString("categoryId",categoryVos?.get(position)?.categoryId).navigation() as Fragment
        }
    }

    override fun getCount(): Int {
        return categoryVos?.size ?: 0
    }

}
