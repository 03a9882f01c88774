/*
 * Supplies one MyFansFragment per tab descriptor to a ViewPager. Each fragment receives its tab
 * object and its position as arguments under the keys "fansTabVo" and "index". The page count is
 * the list size from CollectionUtils.getSize.
 */
package com.alterix.module_my.module.fans.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tellebex.common_module.base.BaseFragment;
import com.alterix.module_my.module.fans.MyFansFragment;
import com.alterix.module_my.module.fans.bean.FansTabVo;

import java.util.List;

import tellebex.common.simplify.bundle.BundleHelper;
import tellebex.common.util_lib.java.CollectionUtils;

public class FansFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<FansTabVo> fansTabVos;

    public FansFragmentPagerAdapter(@NonNull FragmentManager fm, List<FansTabVo> fansTabVos) {
        super(fm);
        this.fansTabVos = fansTabVos;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call; FragmentPagerAdapter calls getItem only when the
        // manager has no fragment for that position. The tab object goes in as Serializable, which
        // FansTabVo satisfies.
        BaseFragment fragment = new MyFansFragment();
        fragment.setArguments(BundleHelper.create()
                .putSerializable("fansTabVo", fansTabVos.get(position))
                .putInt("index", position)
                .get());
        return fragment;
    }

    @Override
    public int getCount() {
        return CollectionUtils.getSize(fansTabVos);
    }
}
