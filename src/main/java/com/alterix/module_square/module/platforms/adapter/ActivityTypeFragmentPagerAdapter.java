/*
 * Supplies one fragment per category for the activity-product pager. It picks the fragment class
 * by the category's source and hands the fragment its source, categoryId and the activity type as
 * arguments.
 */
package com.alterix.module_square.module.platforms.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alterix.common_res.utils.bean.CategoryVo;
import com.alterix.module_square.module.platforms.fragments.NoCouponCategoryFragment;
import com.alterix.module_square.module.platforms.fragments.PlatformCategoryFragment;

import java.util.List;

import tellebex.common.simplify.bundle.BundleHelper;
import tellebex.common.util_lib.java.CollectionUtils;

public class ActivityTypeFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<CategoryVo> categoryVos;
    private int activityType;

    public ActivityTypeFragmentPagerAdapter(@NonNull FragmentManager fm, List<CategoryVo> categoryVos, int activityType) {
        super(fm);
        this.categoryVos = categoryVos;
        this.activityType = activityType;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment for the position exists yet, so
        // arguments are built once per page.
        CategoryVo categoryVo = categoryVos.get(position);
        Fragment fragment = createCategoryFragment(categoryVo.source);

        Bundle args = BundleHelper.create()
                .putInt("source", categoryVo.source)
                .putString("categoryId", categoryVo.categoryId)
                .putInt("activityType", activityType)
                .get();

        fragment.setArguments(args);

        return fragment;
    }

    private Fragment createCategoryFragment(int source) {
        Fragment fragment;
        // Source 7 gets NoCouponCategoryFragment; every other value, including the default 2, gets
        // PlatformCategoryFragment.
        if (source == 7) {
            fragment = new NoCouponCategoryFragment();
        } else {
            fragment = new PlatformCategoryFragment();
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // The page count follows the list the adapter was given, which is held by reference rather
        // than copied.
        return CollectionUtils.getSize(categoryVos);
    }
}
