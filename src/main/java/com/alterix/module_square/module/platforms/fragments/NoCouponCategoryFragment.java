/*
 * Shows one category's products in a two-column grid with pull-to-refresh and load-more, reading
 * the category id and source from its arguments. setView builds the refresh layout, the grid
 * adapter and the status view. loadData and onLoadMore ask the presenter for a page, passing 0 for
 * both remaining numeric parameters. The presenter reports back through updateCommodityList, which
 * replaces the items or appends to them depending on the refresh status.
 */
package com.alterix.module_square.module.platforms.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tellebex.common_module.base.BaseFragment;
import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.tellebex.common_module.ui.status_view.StatusViewHelper;
import com.tellebex.common_module.utils.Settings;
import com.alterix.common_res.utils.adapter.GridCommodityRecyclerAdapter;
import com.alterix.common_res.utils.bean.CommodityVo;
import com.alterix.module_square.R;
import com.alterix.module_square.module.platforms.fragments.presenter.PlatformCategoryPresenter;
import com.alterix.module_square.module.platforms.fragments.presenter.PlatformCategoryViewer;

import java.util.List;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.java.CollectionUtils;

/**
 * 广场平台分类商品列表
 */
public class NoCouponCategoryFragment extends BaseFragment implements PlatformCategoryViewer {
	private SmartRefreshLayout smartRefreshLayout;
	private GridCommodityRecyclerAdapter mSearchResultGridAdapter;
	private StatusViewHelper statusViewHelper;
	/**
	 * Marked for the MVP framework's presenter lifecycle handling. It is built with this fragment,
	 * which implements PlatformCategoryViewer.
	 */
	@PresenterLifeCycle PlatformCategoryPresenter presenter = new PlatformCategoryPresenter(this);

	private String categoryId;
	/**
	 * Current page number: reset to 1 on every refresh and raised by one before each load-more
	 * request.
	 */
	private int page = 1;
	private int source;
	@Override protected int getContentViewId() {
		return R.layout.module_square_fragment_platform_category_no_coupon;
	}

	@Override protected void setView(@Nullable Bundle savedInstanceState) {
		Bundle bundle = getNoNullArguments();
		categoryId = bundle.getString("categoryId", "");
		source = bundle.getInt("source", 0);

		smartRefreshLayout = bindView(R.id.smartRefreshLayout);
		Settings.setSmartRefreshLayout(smartRefreshLayout);
		smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				// The page is raised before the request, so after a refresh at page 1 the first
				// load-more asks for page 2.
				page ++;
				presenter.requestCommodityList(page,source,0, categoryId,0, smartRefreshLayout, RefreshStatus.LOAD_MORE_DATA, statusViewHelper);
			}
			@Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				loadData();
			}
		});

		RecyclerView recyclerView = bindView(R.id.recyclerView);
		recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
		// The column count given here matches the GridLayoutManager's 2 spans.
		mSearchResultGridAdapter = new GridCommodityRecyclerAdapter(getActivity(), 2);
		recyclerView.setAdapter(mSearchResultGridAdapter);

		StatusViewHelper.Builder builder = new StatusViewHelper.Builder(findViewById(R.id.status_layout));
		builder.setHolderRecyclerView(recyclerView);
		builder.setEmptyClickListener(v -> loadData());
		statusViewHelper = builder.build();
		statusViewHelper.hideBackground();
	}

	@Override protected void loadData() {
		statusViewHelper.statusLoading();
		// The assignment inside the call resets page to 1 and passes that value, so the next
		// load-more continues from 2.
		presenter.requestCommodityList(page = 1, source,0, categoryId,0, smartRefreshLayout, RefreshStatus.REFRESH_DATA, statusViewHelper);
	}

	@Override
	public void updateCommodityList(List<CommodityVo> data, RefreshStatus refreshStatus) {
		// A refresh replaces the grid's items and clears the no-more-data state, so load-more
		// works again after it had stopped.
		if (refreshStatus == RefreshStatus.REFRESH_DATA) {
			mSearchResultGridAdapter.setCollection(data);
			smartRefreshLayout.resetNoMoreData();
		}else {
			mSearchResultGridAdapter.addCollection(data);
		}
		// An empty page marks the list as having no more data. This happens after either kind of
		// request, so an empty refresh also stops load-more.
		Settings.setSmartRefreshNoMore(smartRefreshLayout, CollectionUtils.isEmpty(data));
	}
}
