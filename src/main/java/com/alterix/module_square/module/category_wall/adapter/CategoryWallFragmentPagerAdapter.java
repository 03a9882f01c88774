/*
 * Creates pager pages for the category wall. Each position gets a new SubCategoryFragment carrying
 * its category under "categoryVo", the key the fragment reads back in setView. The list is stored
 * by reference, and its size sets the page count.
 */
package com.alterix.module_square.module.category_wall.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tellebex.common_module.base.BaseFragment;
import com.alterix.common_res.utils.bean.CategoryVo;
import com.alterix.module_square.module.category_wall.SubCategoryFragment;

import java.util.List;

import tellebex.common.simplify.bundle.BundleHelper;
import tellebex.common.util_lib.java.CollectionUtils;

public class CategoryWallFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<CategoryVo> categoryVos;

    public CategoryWallFragmentPagerAdapter(@NonNull FragmentManager fm, List<CategoryVo> categoryVos) {
        super(fm);
        this.categoryVos = categoryVos;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when no fragment exists yet for a position, so
        // each page keeps the category it was first given.
        BaseFragment baseFragment = new SubCategoryFragment();
        baseFragment.setArguments(BundleHelper.create().putSerializable("categoryVo", categoryVos.get(position)).get());
        return baseFragment;
    }

    @Override
    public int getCount() {
        return CollectionUtils.getSize(categoryVos);
    }
}
