/*
 * Supplies the platform index pager's fragments from a category list. When the first category has
 * an empty categoryId, page 0 becomes a platform home fragment chosen by its source. Every other
 * page, and a first page that does not match that rule, becomes a category fragment carrying
 * source and categoryId arguments.
 */
package com.alterix.module_square.module.platforms.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tellebex.common_module.base.BaseFragment;
import com.alterix.common_res.utils.bean.CategoryVo;
import com.alterix.module_square.module.platforms.fragments.NoCouponCategoryFragment;
import com.alterix.module_square.module.platforms.fragments.PlatformCategoryFragment;
import com.alterix.module_square.module.platforms.fragments.PlatformJDHomeFragment;
import com.alterix.module_square.module.platforms.fragments.PlatformPDDHomeFragment;
import com.alterix.module_square.module.platforms.fragments.PlatformTBHomeFragment;

import java.util.List;

import tellebex.common.simplify.bundle.BundleHelper;
import tellebex.common.util_lib.java.CollectionUtils;
import tellebex.common.util_lib.java.TextUtil;

public class PlatformIndexFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<CategoryVo> categoryVos;

    public PlatformIndexFragmentPagerAdapter(@NonNull FragmentManager fm, List<CategoryVo> categoryVos) {
        super(fm);
        this.categoryVos = categoryVos;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Only the first entry is checked, so only page 0 can become a home page. Source 1 returns
        // PlatformTBHomeFragment with a source argument of 1, while sources 2 and 3 return their
        // home fragments with no arguments.
        if (position == 0 && TextUtil.isEmpty(categoryVos.get(0).categoryId)) {
            int source = categoryVos.get(0).source;

            if (source == 1) {
                BaseFragment fragment = new PlatformTBHomeFragment();
                fragment.setArguments(BundleHelper.create().putInt("source", 1).get());
                return fragment;
            } else if (source == 2) {
                return new PlatformJDHomeFragment();
            } else if (source == 3) {
                return new PlatformPDDHomeFragment();
            }
        }

        // Reached for every later page, and for a first page whose source is outside 1 to 3. For
        // example, [{2,""},{2,"x"}] gives PlatformJDHomeFragment, then PlatformCategoryFragment
        // with source 2 and categoryId "x".
        CategoryVo categoryVo = categoryVos.get(position);
        Fragment fragment = createCategoryFragment(categoryVo.source);

        Bundle args = BundleHelper.create()
                .putInt("source", categoryVo.source)
                .putString("categoryId", categoryVo.categoryId)
                .get();

        fragment.setArguments(args);

        return fragment;
    }

    private Fragment createCategoryFragment(int source) {
        Fragment fragment;
        // Same source rule as ActivityTypeFragmentPagerAdapter: 7 maps to NoCouponCategoryFragment
        // and anything else to PlatformCategoryFragment.
        if (source == 7) {
            fragment = new NoCouponCategoryFragment();
        } else {
            fragment = new PlatformCategoryFragment();
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return CollectionUtils.getSize(categoryVos);
    }
}
