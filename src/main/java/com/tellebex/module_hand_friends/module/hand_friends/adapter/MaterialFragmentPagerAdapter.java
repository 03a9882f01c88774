/*
 * Supplies the three material tabs in order, with titles from sTitle. Position 0 is a
 * GoodProductFragment. Positions 1 and 2 are MaterialContentFragments whose "type" argument comes
 * from sType at the same index, 0 and 1. sType[0] is never read because position 0 returns early.
 */
package com.tellebex.module_hand_friends.module.hand_friends.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tellebex.common_module.base.BaseFragment;
import com.tellebex.module_hand_friends.module.hand_friends.GoodProductFragment;
import com.tellebex.module_hand_friends.module.hand_friends.MaterialContentFragment;

import tellebex.common.simplify.bundle.BundleHelper;

/**
 * Description : 素材页 tab 适配器
 */
public class MaterialFragmentPagerAdapter extends FragmentPagerAdapter {
    private static final String[] sTitle = new String[]{
            "好物优选",
            "拉新素材",
            "每日语录",
    };
    // 请求类型
    private static final int[] sType = new int[]{
            3,
            0,
            1,
    };
    public MaterialFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // 好物优选
        if (position == 0) {
            return new GoodProductFragment();
        }
        // 素材内容
        final BaseFragment fragment = new MaterialContentFragment();
        fragment.setArguments(BundleHelper.create()
                .putInt("type", sType[position])
                .get());
        return fragment;
    }

    @Override
    public int getCount() {
        // The page count comes from sTitle, so sTitle and sType must keep the same length and
        // order.
        return sTitle.length;
    }

    public String getTitle(int position) {
        return sTitle[position];
    }
}
