/*
 * Supplies a pager with three pages, and each page is a new CollegeFragment created without
 * arguments, so all pages start alike.
 */
package com.alterix.module_college.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alterix.module_college.CollegeFragment;

public class CollegeDetailFragmentPagerAdapter extends FragmentPagerAdapter {
    @NonNull
    @Override
    public Fragment getItem(int i) {
        return new CollegeFragment();
    }

    @Override
    public int getCount() {
        return 3;
    }

    /**
     * Protected, so only subclasses or classes in this package can create this adapter.
     */
    protected CollegeDetailFragmentPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }
}
