/*
 * Routed host activity that only shows HandFriendsFragment in its fragment_container; loadData is
 * left empty.
 */
package com.tellebex.module_hand_friends.module.hand_friends;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pribenix.module_hand_friends.R;
import com.tellebex.common_module.base.BaseActivity;

@Route(path = "/hand_friends/home")
public class HandFriendsActivity extends BaseActivity {

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        // The layout must be set first so that fragment_container exists when the fragment is
        // shown.
        setContentView(R.layout.module_hand_friends_activity_hand_friends);
        showFragment(new HandFriendsFragment(), R.id.fragment_container, "");
    }

    @Override
    protected void loadData() {

    }
}
