/*
 * Lists one category's products with pull-to-refresh, load-more, four sort tabs and a switch
 * between grid and linear layouts. The arguments supply the category id, source and activity type,
 * and setView wires the views, then selects sort 1 without fetching. A sort tab click picks a new
 * sort code and calls autoRefresh, whose refresh callback runs loadData to request page 1 with
 * that sort. The presenter returns pages through updateCommodityList, which feeds the same items
 * to both adapters so either layout shows the full list when toggled.
 */
package com.alterix.module_square.module.platforms.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tellebex.common_module.base.BaseFragment;
import com.tellebex.common_module.ui.image_view.SelectImageView;
import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.tellebex.common_module.ui.status_view.StatusViewHelper;
import com.tellebex.common_module.ui.tab.SortTabItem;
import com.tellebex.common_module.utils.Settings;
import com.alterix.common_res.utils.adapter.GridCommodityRecyclerAdapter;
import com.alterix.common_res.utils.adapter.LinearCommodityRecyclerAdapter;
import com.alterix.common_res.utils.bean.CommodityVo;
import com.alterix.module_square.R;
import com.alterix.module_square.module.platforms.fragments.presenter.PlatformCategoryPresenter;
import com.alterix.module_square.module.platforms.fragments.presenter.PlatformCategoryViewer;

import java.util.List;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.java.CollectionUtils;
import tellebex.common.util_lib.view.Res;

/**
 * 广场平台分类商品列表
 */
public class PlatformCategoryFragment extends BaseFragment implements PlatformCategoryViewer {
	private SmartRefreshLayout smartRefreshLayout;
	private StatusViewHelper statusViewHelper;
	/**
	 * Built with this fragment as its PlatformCategoryViewer and marked for the framework's
	 * presenter lifecycle handling.
	 */
	@PresenterLifeCycle PlatformCategoryPresenter presenter = new PlatformCategoryPresenter(this);

	/**
	 * Both layout managers and both adapters are created once in setView and kept, so switching
	 * layout swaps existing instances instead of rebuilding them.
	 */
	private GridLayoutManager gridLayoutManager;
	private LinearLayoutManager linearLayoutManager;
	private GridCommodityRecyclerAdapter mSearchResultGridAdapter;
	private LinearCommodityRecyclerAdapter mSearchResultLinearAdapter;

	private String categoryId;
	private int page = 1;
	private int sort;
	private int source;
	/**
	 * Read from the arguments (default 0) and passed unchanged with every request.
	 */
	private int activityType;

	@Override protected int getContentViewId() {
		return R.layout.module_square_fragment_platform_category;
	}

	/**
	 * Every request reads the source through this method, so a subclass that overrides it fixes
	 * the source whatever the arguments hold.
	 */
	public int getSource() {
		return source;
	}

	@Override protected void setView(@Nullable Bundle savedInstanceState) {
		Bundle bundle = getNoNullArguments();
		categoryId = bundle.getString("categoryId", "");
		source = bundle.getInt("source", 0);
		activityType = bundle.getInt("activityType", 0);

		smartRefreshLayout = bindView(R.id.smartRefreshLayout);
		Settings.setSmartRefreshLayout(smartRefreshLayout);
		smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				page ++;
				// The current sort code is sent with each page, so load-more keeps the chosen
				// order.
				presenter.requestCommodityList(page, getSource(),activityType, categoryId,sort, smartRefreshLayout, RefreshStatus.LOAD_MORE_DATA, statusViewHelper);
			}
			@Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				loadData();
			}
		});

		RecyclerView recyclerView = bindView(R.id.recyclerView);
		linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
		gridLayoutManager = new GridLayoutManager(getActivity(), 2);
		mSearchResultGridAdapter = new GridCommodityRecyclerAdapter(getActivity());
		mSearchResultLinearAdapter = new LinearCommodityRecyclerAdapter(getActivity(), 2);

		((SelectImageView)bindView(R.id.selectImageView)).setSelectedClickListener(true, this::changeRank);

		StatusViewHelper.Builder builder = new StatusViewHelper.Builder(findViewById(R.id.status_layout));
		builder.setHolderRecyclerView(recyclerView);
		builder.setEmptyClickListener(v -> loadData());
		statusViewHelper = builder.build();
		statusViewHelper.hideBackground();

		// Runs after statusViewHelper is built and smartRefreshLayout is set, because chooseSort
		// touches the refresh layout and later refreshes use the status view.
		initSortClick();
	}

	@Override protected void loadData() {
		statusViewHelper.statusLoading();
		// The assignment resets page to 1 inside the call, so a sort change or pull-to-refresh
		// always restarts from the first page.
		presenter.requestCommodityList(page = 1, getSource(),activityType, categoryId,sort, smartRefreshLayout, RefreshStatus.REFRESH_DATA, statusViewHelper);
	}

	/**
	 * selected true shows the two-column grid and false the single-column list; both adapters
	 * already hold the same items, so nothing is reloaded.
	 */
	private void changeRank(boolean selected) {
		RecyclerView recyclerView = bindView(R.id.recyclerView);
		if (recyclerView != null) {
			recyclerView.setLayoutManager(selected ? gridLayoutManager : linearLayoutManager);
			recyclerView.setAdapter(selected ? mSearchResultGridAdapter : mSearchResultLinearAdapter);
		}
	}

	/** 初始化排序点击事件 */
	private void initSortClick() {
		SortTabItem sort0Item = bindView(R.id.sort0_item);
		SortTabItem sort1Item = bindView(R.id.sort1_item);
		SortTabItem sort2Item = bindView(R.id.sort2_item);
		SortTabItem sort3Item = bindView(R.id.sort3_item);

		// Each tab owns a pair of codes: a click while its first code is active switches to the
		// second, otherwise it selects the first. For sales, code 1 goes to 2, and 2 or any other
		// code goes to 1.
		sort0Item.setTitle("销量").setSelectedTextSize(13, 13)
				.setSelectTextColor(Res.color(R.color.lb_cm_red), Res.color(R.color.lb_cm_black))
				.setOnClickListener(v -> chooseSort(this.sort == 1 ? 2 : 1, true));

		// Commission tab: code 3 first, then 4 on a second click.
		sort1Item.setTitle("佣金").setSelectedTextSize(13, 13)
				.setSelectTextColor(Res.color(R.color.lb_cm_red), Res.color(R.color.lb_cm_black))
				.setOnClickListener(v -> chooseSort(this.sort == 3 ? 4 : 3, true));

		// This tab starts at 6 and flips to 5 on a second click, the reverse of the sales and
		// commission tabs.
		sort2Item.setTitle("券后价").setSelectedTextSize(13, 13)
				.setSelectTextColor(Res.color(R.color.lb_cm_red), Res.color(R.color.lb_cm_black))
				.setOnClickListener(v -> chooseSort(this.sort == 6 ? 5 : 6, true));

		// Starts at 8 and flips to 7 on a second click.
		sort3Item.setTitle("到手价").setSelectedTextSize(13, 13)
				.setSelectTextColor(Res.color(R.color.lb_cm_red), Res.color(R.color.lb_cm_black))
				.setOnClickListener(v -> chooseSort(this.sort == 8 ? 7 : 8, true));

		// sort is still 0 here, so this call is not skipped: it sets code 1 and highlights the
		// sales tab without requesting data.
		chooseSort(1, false);
	}

	/**
	 * 排序选择
	 * @param sort 1、2 - 销量
	 *             3、4 - 佣金
	 *             5、6 - 券后价
	 *             7、8 - 到手价
	 * @param isRequestSource true - 刷新数据 false - 只是选择, 不用刷新
	 */
	private void chooseSort(int sort, boolean isRequestSource) {
		// Choosing the code that is already active does nothing, so no refresh is triggered.
		if (this.sort == sort) return;
		this.sort = sort;

		// For any code from 1 to 8 exactly one tab is highlighted; any other code clears all four.
		bindView(R.id.sort0_item).setSelected(sort == 1 || sort == 2);
		bindView(R.id.sort1_item).setSelected(sort == 3 || sort == 4);
		bindView(R.id.sort2_item).setSelected(sort == 5 || sort == 6);
		bindView(R.id.sort3_item).setSelected(sort == 7 || sort == 8);

		// autoRefresh fires the refresh listener, which calls loadData and requests page 1 with
		// the new sort.
		if (isRequestSource) smartRefreshLayout.autoRefresh();
	}

	@Override
	public void updateCommodityList(List<CommodityVo> data, RefreshStatus refreshStatus) {
		// Both adapters get every page, so toggling the layout never shows a shorter list than the
		// one on screen.
		if (refreshStatus == RefreshStatus.REFRESH_DATA) {
			mSearchResultGridAdapter.setCollection(data);
			mSearchResultLinearAdapter.setCollection(data);
			smartRefreshLayout.resetNoMoreData();
		}else {
			mSearchResultGridAdapter.addCollection(data);
			mSearchResultLinearAdapter.addCollection(data);
		}
		// An empty page stops load-more; the next refresh calls resetNoMoreData to enable it
		// again.
		Settings.setSmartRefreshNoMore(smartRefreshLayout, CollectionUtils.isEmpty(data));
	}
}
