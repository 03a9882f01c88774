/*
 * Base for search result pages that a host can ask to refresh.
 */
package com.tellebex.module_bussiness.module.search.fragment;

import com.tellebex.common_module.base.BaseFragment;

public abstract class BaseResultFragment extends BaseFragment {

    public abstract void compareToRefresh(boolean autoRefresh);

}
