/*
 * Supplies the tab pager with one page per ArticleTabVo, each an ArticleListFragment that gets its
 * tab as a serializable argument. The fragment manager keeps built pages by item id, so getItem
 * runs only when no fragment exists for that id yet.
 */
package com.alterix.module_square.module.wise_man.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tellebex.common_module.base.BaseFragment;
import com.alterix.module_square.module.wise_man.ArticleListFragment;
import com.alterix.module_square.module.wise_man.bean.ArticleTabVo;

import java.util.List;

import tellebex.common.simplify.bundle.BundleHelper;
import tellebex.common.util_lib.java.CollectionUtils;

public class ArticleFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<ArticleTabVo> tabVos;

    public ArticleFragmentPagerAdapter(@NonNull FragmentManager fm, List<ArticleTabVo> data) {
        super(fm);
        // The list is held as given, so later changes to the caller's list also change what the
        // pages see.
        this.tabVos = data;
    }

    @Override
    public int getCount() {
        return CollectionUtils.getSize(tabVos);
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        // Each call builds a fresh fragment. The "tabVo" key is the one ArticleListFragment reads
        // in setView.
        ArticleTabVo tabVo = tabVos.get(i);
        BaseFragment baseFragment = new ArticleListFragment();
        baseFragment.setArguments(BundleHelper.create().putSerializable("tabVo", tabVo).get());
        return baseFragment;
    }

    @Override
    public long getItemId(int position) {
        // Pages are kept by their tab's id, so a new tab list at the same positions gets new pages.
        return tabVos.get(position).talentcat;
    }
}
