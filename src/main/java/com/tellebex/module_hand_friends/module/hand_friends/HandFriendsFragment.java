/*
 * Two-tab page whose tab buttons share one child container. chooseTab updates the buttons'
 * selected state and background views, then setTabSelection swaps the child fragment in a single
 * transaction. Each tab's fragment is created the first time it is chosen, then kept, hidden and
 * shown again. Tab 1 holds MaterialFragment; tab 2 holds the fragment built from the
 * "/task/index_fragment" route.
 */
package com.tellebex.module_hand_friends.module.hand_friends;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pribenix.module_hand_friends.R;
import com.tellebex.common_module.base.BaseFragment;
import com.tellebex.module_hand_friends.module.hand_friends.presenter.HandFriendsPresenter;
import com.tellebex.module_hand_friends.module.hand_friends.presenter.HandFriendsViewer;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.device.StatusBarFontColorUtil;

@Route(path = "/hand_friends/index_fragment")
public class HandFriendsFragment extends BaseFragment
        implements HandFriendsViewer {

    @PresenterLifeCycle
    HandFriendsPresenter presenter = new HandFriendsPresenter(this);

    private MaterialFragment materialFragment;
    private Fragment collegeFragment;

    @Override
    protected int getContentViewId() {
        return R.layout.module_hand_friends_fragment_hand_friends;
    }

    /**
     * Switches the status bar to white font each time this page comes to the top.
     */
    @Override
    protected void onPageInTop() {
        super.onPageInTop();
        StatusBarFontColorUtil.setStatusBarWhiteFontMode(getActivity());
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        bindView(R.id.iv_good_product, v -> chooseTab(1));
        bindView(R.id.iv_material, v -> chooseTab(2));
        // Tab 1 is the starting tab.
        chooseTab(1);
    }

    private void chooseTab(int index) {
        bindView(R.id.iv_good_product).setSelected(index == 1);
        bindView(R.id.iv_material).setSelected(index == 2);

        bindView(R.id.iv_good_product_bg, index == 1);
        bindView(R.id.iv_material_bg, index == 2);

        setTabSelection(index);
    }

    private void setTabSelection(int index) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hides both children first so only the chosen one stays visible; a child not yet created
        // is skipped.
        hideFragment(transaction);
        // Any index other than 1 or 2 leaves both children hidden and adds nothing.
        switch (index) {
            case 1:
                if (materialFragment == null) {
                    materialFragment = new MaterialFragment();
                    transaction.add(R.id.fragment_container, materialFragment);
                } else {
                    transaction.show(materialFragment);
                }
                break;
            case 2:
                if (collegeFragment == null) {
                    // The cast assumes the route resolves to a Fragment instance.
                    collegeFragment = (Fragment) ARouter.getInstance().build("/task/index_fragment").navigation();
                    transaction.add(R.id.fragment_container, collegeFragment);
                } else {
                    transaction.show(collegeFragment);
                }
                break;

        }
        // commit is asynchronous, so the hide, add and show take effect when the fragment manager
        // runs the transaction.
        transaction.commit();
    }

    private void hideFragment(FragmentTransaction transaction) {
        if (collegeFragment != null) {
            transaction.hide(collegeFragment);
        }
        if (materialFragment != null) {
            transaction.hide(materialFragment);
        }
    }

    @Override
    protected void loadData() {

    }
}
