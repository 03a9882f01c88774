/*
 * Builds one SafeguardOrderListFragment for each OrderTabVo in a pager. Every page receives the
 * shared safeguardRightsType and time, plus its own tab's type under the key "source". The page
 * count follows the size of the tab list, so the list passed in decides how many pages exist.
 */
package com.alterix.module_order.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tellebex.common_module.base.BaseFragment;
import com.alterix.module_order.SafeguardOrderListFragment;
import com.alterix.module_order.bean.OrderTabVo;

import java.util.List;

import tellebex.common.simplify.bundle.BundleHelper;
import tellebex.common.util_lib.java.CollectionUtils;

public class SafeguardOrderFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<OrderTabVo> tabVos;
    private long time;
    private int safeguardRightsType;

    public SafeguardOrderFragmentPagerAdapter(@NonNull FragmentManager fm, List<OrderTabVo> tabVos, int safeguardRightsType, long time) {
        super(fm);
        this.tabVos = tabVos;
        this.time = time;
        this.safeguardRightsType = safeguardRightsType;
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        // A fresh fragment is made on each call. FragmentPagerAdapter calls getItem only when it
        // holds no fragment for that position, so a page's arguments are fixed when it is first
        // created.
        BaseFragment fragment = new SafeguardOrderListFragment();
        Bundle bundle = BundleHelper.create()
                .putInt("safeguardRightsType",safeguardRightsType)
                .putInt("source" , tabVos.get(i).type)
                .putLong("time", time)
                .get();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return CollectionUtils.getSize(tabVos);
    }

}
