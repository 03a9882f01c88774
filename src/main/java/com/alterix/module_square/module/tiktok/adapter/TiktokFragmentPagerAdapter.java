/*
 * Supplies a fragment pager with one TiktokListFragment per category, in list order; each page
 * gets its position as "index" and its CategoryVo as "categoryVo" in its arguments, and the page
 * count follows the size of the same list.
 */
package com.alterix.module_square.module.tiktok.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tellebex.common_module.base.BaseFragment;
import com.alterix.common_res.utils.bean.CategoryVo;
import com.alterix.module_square.module.tiktok.TiktokListFragment;

import java.util.List;

import tellebex.common.simplify.bundle.BundleHelper;
import tellebex.common.util_lib.java.CollectionUtils;

public class TiktokFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Stored as given, not copied; getItem reads it directly by pager position, so each position
     * must be below its size.
     */
    private List<CategoryVo> categoryVos;

    public TiktokFragmentPagerAdapter(@NonNull FragmentManager fm, List<CategoryVo> list) {
        super(fm);
        categoryVos = list;
    }

    @Override
    @NonNull
    public Fragment getItem(int position) {
        BaseFragment fragment = new TiktokListFragment();
        fragment.setArguments(BundleHelper.create()
                .putInt("index", position)
                .putSerializable("categoryVo", categoryVos.get(position))
                .get());
        return fragment;
    }

    @Override
    public int getCount() {
        return CollectionUtils.getSize(categoryVos);
    }

}
