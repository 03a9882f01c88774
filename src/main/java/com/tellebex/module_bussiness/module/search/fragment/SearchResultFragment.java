/*
 * Shows paged commodity search results either as a two-column grid or as a list. Both adapters
 * hold the same data, so a ChangeRankEvent only swaps the layout manager and the attached adapter.
 * A refresh resets the page to 1 and records the host's sort, while load-more increments the page.
 * The presenter answers through updateCommodityList, which replaces or appends items and sets the
 * no-more state. That method also reloads when the host's sort has changed while a request was
 * running. A header offers coupon-only and video-only filters, which cannot both be on.
 */
package com.tellebex.module_bussiness.module.search.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pribenix.module_bussiness.R;
import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.tellebex.common_module.ui.status_view.StatusViewHelper;
import com.tellebex.common_module.utils.Settings;
import com.tellebex.module_bussiness.event.ChangeRankEvent;
import com.tellebex.module_bussiness.module.search.interfaces.SortGetInterface;
import com.tellebex.module_bussiness.module.search.presenter.SearchResultFragmentPresenter;
import com.tellebex.module_bussiness.module.search.presenter.SearchResultFragmentViewer;
import com.alterix.common_res.utils.adapter.GridCommodityRecyclerAdapter;
import com.alterix.common_res.utils.adapter.LinearCommodityRecyclerAdapter;
import com.alterix.common_res.utils.bean.CommodityVo;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.java.CollectionUtils;

public class SearchResultFragment extends BaseResultFragment implements SearchResultFragmentViewer {

    private SmartRefreshLayout smartRefreshLayout;
    /**
     * One-based number of the last page requested. Refresh resets it to 1 and load-more increments
     * it before each request.
     */
    private int page = 1;
    private RecyclerView commodityRecyclerView;
    private GridCommodityRecyclerAdapter mSearchResultGridAdapter;
    private LinearCommodityRecyclerAdapter mSearchResultLinearAdapter;
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;

    @PresenterLifeCycle
    SearchResultFragmentPresenter presenter = new SearchResultFragmentPresenter(this);
    private StatusViewHelper statusViewHelper;

    @Override
    protected int getContentViewId() {
        return R.layout.module_bussiness_fragment_type_new_search_result;
    }

    private String keyword;
    /**
     * Sort used by the last refresh; compareParams checks it against the host's current sort to
     * find out whether the results are stale.
     */
    private int sort;
    private int source;

    private boolean onlyLookCoupon = false;
    private boolean onlyLookVideo = false;

    private boolean searchBrand;

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {

        source = getNoNullArguments().getInt("source", 0);
        keyword = getNoNullArguments().getString("keyword");
        searchBrand = getNoNullArguments().getBoolean("searchBrand", false);

        commodityRecyclerView = bindView(R.id.commodityRecyclerView);
        smartRefreshLayout = bindView(R.id.smartRefreshLayout);
        Settings.setSmartRefreshLayout(smartRefreshLayout);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The pre-increment sends the next page number. Load-more reads the host's live
                // sort, while the stored sort is only updated by loadData.
                presenter.requestCommodityList(++page,
                        source, keyword,
                        getSort(), searchBrand,
                        onlyLookCoupon, onlyLookVideo,
                        smartRefreshLayout, RefreshStatus.LOAD_MORE_DATA, statusViewHelper);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });

        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        // empty and header views span the full row
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The grid has two columns, so empty and header views take both spans and each
                // commodity takes one. The lookup runs only during layout, which happens after the
                // grid adapter below is created.
                return mSearchResultGridAdapter.isEmptyViewType(position) ||
                        mSearchResultGridAdapter.isHeaderViewType(position) ? 2 : 1;
            }
        });

        mSearchResultGridAdapter = new GridCommodityRecyclerAdapter(getActivity());
        mSearchResultLinearAdapter = new LinearCommodityRecyclerAdapter(getActivity(), 2);

        // The initial layout comes from the host activity; if the host does not implement
        // SortGetInterface, the list layout is used.
        changeRank(showGridType());

        View empty = bindView(R.id.status_layout, true);
        StatusViewHelper.Builder builder = new StatusViewHelper.Builder(empty);
        builder.setEmptyClickListener(v -> loadData());

        statusViewHelper = builder.build();

        // The coupon and video filter header is only added for searches that are not brand
        // searches. The same view is given to both adapters, so its selected state carries over
        // when switching between grid and list.
        if (!searchBrand)
        {
            View headerView = createHeaderView();

            mSearchResultGridAdapter.addHeaderView(headerView);
            mSearchResultLinearAdapter.addHeaderView(headerView);
        }
        mSearchResultGridAdapter.setEmptyView(empty);
        mSearchResultLinearAdapter.setEmptyView(empty);

        // changeRank attached an adapter before the header and empty view were added, so it is
        // notified here to show them.
        if (commodityRecyclerView.getAdapter() != null) {
            commodityRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    private View createHeaderView()
    {
        View view = getLayoutInflater().inflate(R.layout.module_bussiness_layout_classification_red_coupon_video_layout, commodityRecyclerView, false);
        ViewHolder viewHolder = ViewHolder.getHolder(view);
        // Tapping coupon toggles it and always clears video, and tapping video does the reverse.
        // For example, if coupon is on and video is tapped, the result is coupon false and video
        // true.
        viewHolder.setClickListener(R.id.tv_look_coupon, v -> changeCouponVideoSwitch(viewHolder, !v.isSelected(), false));

        viewHolder.setClickListener(R.id.tv_look_video, v -> changeCouponVideoSwitch(viewHolder, false, !v.isSelected()));

        return view;
    }

    private void changeCouponVideoSwitch(ViewHolder viewHolder, boolean onlyLookCoupon, boolean onlyLookVideo)
    {
        this.onlyLookCoupon = onlyLookCoupon;
        this.onlyLookVideo = onlyLookVideo;

        viewHolder.setSelected(R.id.tv_look_coupon, onlyLookCoupon);
        viewHolder.setSelected(R.id.tv_look_video, onlyLookVideo);

        // autoRefresh leads to onRefresh and then loadData, so the new filters are sent with page
        // 1.
        smartRefreshLayout.autoRefresh();

        mSearchResultGridAdapter.setShowVideo(this.onlyLookVideo);
        mSearchResultLinearAdapter.setShowVideo(this.onlyLookVideo);
    }


    @Override
    protected void loadData() {
        statusViewHelper.statusLoading();
        // The page is reset and the sort is taken from the host, so later compareParams calls can
        // detect a change of sort.
        page = 1;
        sort = getSort();
        presenter.requestCommodityList(page, source, keyword,
                sort, searchBrand, onlyLookCoupon, onlyLookVideo,
                smartRefreshLayout, RefreshStatus.REFRESH_DATA, statusViewHelper);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeRankEvent(ChangeRankEvent event) {
        changeRank(event.showGridType);
    }

    private void changeRank(boolean showGridType) {
        // Guarded because the event can arrive before setView has bound the RecyclerView.
        if (commodityRecyclerView != null) {
            commodityRecyclerView.setLayoutManager(showGridType ? gridLayoutManager : linearLayoutManager);
            commodityRecyclerView.setAdapter(showGridType ? mSearchResultGridAdapter : mSearchResultLinearAdapter);
        }
    }

    @Override
    public void compareToRefresh(boolean autoRefresh) {
        // Refreshes when forced, or when the host's sort differs from the sort used at the last
        // refresh. The null check covers calls made before the view is built.
        if (autoRefresh || compareParams()) {
            if (smartRefreshLayout != null) {
                smartRefreshLayout.autoRefresh();
            }
        }
    }

    private boolean compareParams() {
        // For example, a stored sort of 1 with the host now reporting 3 returns true.
        return sort != getSort();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // When the fragment becomes visible again, it refreshes only if the sort changed while
            // it was hidden.
            compareToRefresh(false);
        }
    }

    private int getSort() {
        if (getActivity() instanceof SortGetInterface) {
            return ((SortGetInterface) getActivity()).getSort();
        }
        // Sort 1 is used when the host does not implement SortGetInterface.
        return 1;
    }

    private boolean showGridType() {
        if (getActivity() instanceof SortGetInterface) {
            return ((SortGetInterface) getActivity()).showGridType();
        }
        return false;
    }

    @Override
    public void updateCommodityList(List<CommodityVo> list, RefreshStatus refreshStatus) {
        // A refresh replaces the data in both adapters and clears the no-more state. The scroll to
        // the top is posted so that it runs after the new data has been laid out.
        if (refreshStatus == RefreshStatus.REFRESH_DATA) {
            mSearchResultGridAdapter.setCollection(list);
            mSearchResultLinearAdapter.setCollection(list);
            smartRefreshLayout.resetNoMoreData();
            postDelayed(() -> commodityRecyclerView.scrollToPosition(0), 0L);
        } else {
            mSearchResultGridAdapter.addCollection(list);
            mSearchResultLinearAdapter.addCollection(list);
        }

        // Further loading is marked as finished when a page returns two or fewer items; for
        // example, a page of 2 items stops load-more.
        Settings.setSmartRefreshNoMore(smartRefreshLayout, CollectionUtils.getSize(list) <= 2);

        // If the host's sort changed while this request was running, the fragment reloads from
        // page 1 so the shown results match the current sort.
        if (compareParams()) {
            loadData();
        }
    }
}
