/*
 * Applies the app's shared pull-to-refresh setup, so all lists use one footer and one end-of-data
 * call.
 */
package com.tellebex.common_module.utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellebex.common_module.ui.refresh.CommonFooter;

/**
 * Shared setup of the app's pull-to-refresh lists.
 */
public class Settings {

    /**
     * Gives the layout the app's load-more footer; screens on a dark background replace it with a
     * white-style one afterwards.
     */
    public static void setSmartRefreshLayout(SmartRefreshLayout smartRefreshLayout) {
        // A new footer is made on every call and replaces any footer set before.
        smartRefreshLayout.setRefreshFooter(new CommonFooter(smartRefreshLayout.getContext()));
    }

    /**
     * Called after a page arrives: noMore stops further load-more and the footer shows the end of
     * the list; false lets loading go on.
     */
    public static void setSmartRefreshNoMore(SmartRefreshLayout smartRefreshLayout, boolean noMore) {
        // The flag is passed straight to the layout with no other state kept here.
        smartRefreshLayout.setNoMoreData(noMore);
    }
}
