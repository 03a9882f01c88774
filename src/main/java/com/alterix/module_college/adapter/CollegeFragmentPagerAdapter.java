/*
 * Builds one CollegeListFragment per tab for a pager and passes each page its TypeTabVo as a
 * serializable argument under the key "tabVo". The tab list given to the constructor sets both how
 * many pages exist and what each page shows.
 */
package com.alterix.module_college.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tellebex.common_module.base.BaseFragment;
import com.alterix.module_college.CollegeListFragment;
import com.alterix.module_college.bean.TypeTabVo;

import java.util.List;

import tellebex.common.simplify.bundle.BundleHelper;
import tellebex.common.util_lib.java.CollectionUtils;

public class CollegeFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Held by reference, not copied; getItem indexes it by page position, so the list order is the
     * page order.
     */
    private List<TypeTabVo> tabVos;

    public CollegeFragmentPagerAdapter(@NonNull FragmentManager fm, List<TypeTabVo> tabVos) {
        super(fm);
        this.tabVos = tabVos;
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        BaseFragment fragment = new CollegeListFragment();
        fragment.setArguments(BundleHelper.create()
                .putSerializable("tabVo", tabVos.get(i))
                .get());

        return fragment;
    }

    @Override
    public int getCount() {
        // The page count is the size that CollectionUtils.getSize reports for the tab list.
        return CollectionUtils.getSize(tabVos);
    }
}
