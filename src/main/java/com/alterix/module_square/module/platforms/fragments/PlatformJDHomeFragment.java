/*
 * Supplies the JD platform home to the shared list template. A refresh asks the presenter for the
 * info section and for page 1 of recommended products, and load-more asks for the next page.
 * getDataQueue returns one PlatformMultiDataQueue created with the fragment and kept for its
 * lifetime.
 */
package com.alterix.module_square.module.platforms.fragments;

import androidx.annotation.NonNull;

import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.alterix.module_square.module.platforms.bean.PlatformMultiDataQueue;
import com.alterix.module_square.module.platforms.fragments.presenter.PlatformJDHomePresenter;
import com.alterix.module_square.module.templates.BaseListActivityTemplateFragment;
import com.alterix.module_square.module.templates.data.MultiDataQueue;

import tellebex.base.framework.mvp.PresenterLifeCycle;

/** 京东平台首页 */
public class PlatformJDHomeFragment extends BaseListActivityTemplateFragment {
	@PresenterLifeCycle PlatformJDHomePresenter presenter = new PlatformJDHomePresenter(this);

	private int page = 1;

	private PlatformMultiDataQueue dataQueue = new PlatformMultiDataQueue();
	@NonNull @Override public MultiDataQueue getDataQueue() {
		return dataQueue;
	}

	@Override protected void onLoadRefresh() {
		presenter.requestInfo();
		// The assignment resets page to 1 inside the call, so the next load-more asks for page 2.
		presenter.requestRecommendProductList(page = 1, smartRefreshLayout, RefreshStatus.REFRESH_DATA);
	}

	@Override protected void onLoadMore() {
		// The pre-increment sends the next page number, so the first load-more after a refresh
		// requests 2.
		presenter.requestRecommendProductList(++page, smartRefreshLayout, RefreshStatus.LOAD_MORE_DATA);
	}
}
