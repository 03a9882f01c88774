/*
 * Supplies one FlashSaleListFragment per time slot to the ViewPager. Each fragment gets its slot
 * as the "flashSaleTabVo" argument, which it reads in setView.
 */
package com.alterix.module_square.module.falsh_sale.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tellebex.common_module.base.BaseFragment;
import com.alterix.module_square.module.falsh_sale.FlashSaleListFragment;
import com.alterix.module_square.module.falsh_sale.bean.FlashSaleTabVo;

import java.util.List;

import tellebex.common.simplify.bundle.BundleHelper;

public class FlashSaleFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<FlashSaleTabVo> flashSaleTabVos;

    public FlashSaleFragmentPagerAdapter(@NonNull FragmentManager fm, List<FlashSaleTabVo> flashSaleTabVos) {
        super(fm);
        this.flashSaleTabVos = flashSaleTabVos;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position's item
        // id, so each call builds a fresh page.
        BaseFragment baseFragment = new FlashSaleListFragment();
        baseFragment.setArguments(BundleHelper.create()
                .putSerializable("flashSaleTabVo", flashSaleTabVos.get(position))
                .get());
        return baseFragment;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of failing.
        return flashSaleTabVos == null ? 0 : flashSaleTabVos.size();
    }

    @Override
    public long getItemId(int position) {
        // Pages are kept by their slot's start, so slots that a reload moves get their own pages.
        return flashSaleTabVos.get(position).timestamp;
    }
}
