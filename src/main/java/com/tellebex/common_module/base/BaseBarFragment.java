/*
 * Puts the default white action bar above whatever BaseFragment.onCreateView returns, inside a
 * vertical LinearLayout that lives as long as the fragment rather than as long as its view. The
 * root and bar are built only on the first onCreateView; later calls just add the content again if
 * it has no parent, and always return the same root. The bar's back button calls the host
 * activity's onBackPressed, and the root is dropped in onDestroy so a reused instance builds a new
 * one.
 */
package com.tellebex.common_module.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tellebex.common_module.R;
import com.tellebex.common_module.utils.BarUtils;

/**
 * BaseFragment with the default white action bar above its content; setTitle shows the title in it.
 */
public abstract class BaseBarFragment extends BaseFragment {

    /**
     * Kept with the bar while the fragment lives, so a view recreated from BaseFragment's cache gets
     * the same bar back.
     */
    private LinearLayout barRoot;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // BaseFragment supplies the content, which may be the same view object as on an earlier
        // call.
        View content = super.onCreateView(inflater, container, savedInstanceState);
        if (barRoot == null) {
            barRoot = new LinearLayout(inflater.getContext());
            barRoot.setOrientation(LinearLayout.VERTICAL);
            // Unlike BaseBarActivity, the bar layout here is fixed and cannot be overridden.
            View actionBar = inflater.inflate(R.layout.lb_cm_default_white_action_bar, barRoot, false);
            barRoot.addView(actionBar);
            BarUtils.setActionBarLayout(actionBar);
            // requireActivity throws IllegalStateException if the fragment is no longer attached
            // when the click arrives.
            actionBar.findViewById(R.id.action_back).setOnClickListener(v -> requireActivity().onBackPressed());
        }
        // BaseFragment takes the content out of its parent when the view is destroyed.
        if (content.getParent() == null) {
            // Same 0-height, weight-1 params as BaseBarActivity, so the content fills the space
            // under the bar.
            barRoot.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        }
        return barRoot;
    }

    public void setTitle(CharSequence title) {
        bindText(R.id.action_title, title);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulled after super, so a later onCreateView on this instance builds a fresh root and
        // bar.
        barRoot = null;
    }
}
