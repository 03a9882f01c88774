/*
 * Presenter for the search result screen; it only binds its viewer and does nothing on destroy.
 */
package com.tellebex.module_bussiness.module.search.presenter;

import com.tellebex.common_module.base.BaseViewPresenter;

public class SearchResultPresenter extends BaseViewPresenter<SearchResultViewer> {
    public SearchResultPresenter(SearchResultViewer viewer) {
        super(viewer);
    }


    @Override
    public void willDestroy() {
    }
}
