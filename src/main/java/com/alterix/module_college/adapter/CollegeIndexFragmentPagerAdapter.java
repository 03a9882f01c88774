/*
 * Fills a pager from the tab list. Page 0 is always a CollegeRecommendFragment, and each later
 * page is a CollegeIndexListFragment that carries its TypeTabVo under "tabVo".
 */
package com.alterix.module_college.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tellebex.common_module.base.BaseFragment;
import com.alterix.module_college.CollegeIndexListFragment;
import com.alterix.module_college.CollegeRecommendFragment;
import com.alterix.module_college.bean.TypeTabVo;

import java.util.List;

import tellebex.common.simplify.bundle.BundleHelper;
import tellebex.common.util_lib.java.CollectionUtils;

public class CollegeIndexFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<TypeTabVo> tabVos;

    public CollegeIndexFragmentPagerAdapter(@NonNull FragmentManager fm, List<TypeTabVo> tabVos) {
        super(fm);
        this.tabVos = tabVos;
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        // Position 0 gets no argument, so tabVos.get(0) only reserves the first slot. With four
        // tabs, the pager shows the recommend page plus list pages for tabs 1 to 3.
        if (i == 0) {
            return new CollegeRecommendFragment();
        }

        BaseFragment fragment = new CollegeIndexListFragment();
        fragment.setArguments(BundleHelper.create()
                .putSerializable("tabVo", tabVos.get(i))
                .get());

        return fragment;
    }

    @Override
    public int getCount() {
        // The count equals the full tab list size, which includes the slot that the recommend page
        // takes.
        return CollectionUtils.getSize(tabVos);
    }
}
