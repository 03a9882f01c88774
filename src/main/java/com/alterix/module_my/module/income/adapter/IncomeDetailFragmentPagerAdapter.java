/*
 * Builds one fragment per tab object. A dateType of 0 gives a day detail fragment and any other
 * value gives a month detail fragment. Each fragment receives its tab object as a serializable
 * argument. The page count follows the list handed in by the activity.
 */
package com.alterix.module_my.module.income.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tellebex.common_module.base.BaseFragment;
import com.alterix.module_my.module.income.bean.DayMonthTabVo;
import com.alterix.module_my.module.income.fragments.DayIncomeDetailFragment;
import com.alterix.module_my.module.income.fragments.MonthIncomeDetailFragment;

import java.util.List;

import tellebex.common.simplify.bundle.BundleHelper;
import tellebex.common.util_lib.java.CollectionUtils;

public class IncomeDetailFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<DayMonthTabVo> dayMonthTabVos;

    public IncomeDetailFragmentPagerAdapter(@NonNull FragmentManager fm, List<DayMonthTabVo> dayMonthTabVos) {
        super(fm);
        this.dayMonthTabVos = dayMonthTabVos;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Creates a new fragment each time the pager asks for one.
        DayMonthTabVo dayMonthTabVo = dayMonthTabVos.get(position);
        BaseFragment fragment = dayMonthTabVo.dateType == 0 ? new DayIncomeDetailFragment() : new MonthIncomeDetailFragment();
        // The fragment reads its tab data back from the "dayMonthTabVo" argument key.
        fragment.setArguments(BundleHelper.create().putSerializable("dayMonthTabVo", dayMonthTabVo).get());
        return fragment;
    }

    @Override
    public int getCount() {
        return CollectionUtils.getSize(dayMonthTabVos);
    }
}
