/*
 * Shows a paged commodity list for one category, switching between a two-column grid and a
 * single-column list, with a header of two filter toggles. Category, sort and layout come from the
 * host activity when it implements SortGetInterface. Refresh and load-more requests go through the
 * presenter, which calls updateCommodityList back with the page; that method fills both adapters,
 * so switching layout keeps the same data. The last category and sort sent are kept in fields, and
 * when the activity's values differ from them a new first-page load is started.
 */
package com.tellebex.module_bussiness.module.super_classification.fragment;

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
import com.tellebex.common_module.base.BaseFragment;
import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.tellebex.common_module.ui.status_view.StatusViewHelper;
import com.tellebex.common_module.utils.Settings;
import com.tellebex.module_bussiness.event.ChangeRankEvent;
import com.tellebex.module_bussiness.module.super_classification.interfaces.SortGetInterface;
import com.tellebex.module_bussiness.module.super_classification.presenter.ClassificationFragmentPresenter;
import com.tellebex.module_bussiness.module.super_classification.presenter.ClassificationFragmentViewer;
import com.alterix.common_res.utils.adapter.GridCommodityRecyclerAdapter;
import com.alterix.common_res.utils.adapter.LinearCommodityRecyclerAdapter;
import com.alterix.common_res.utils.bean.CommodityVo;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.java.CollectionUtils;

public class ClassificationFragment extends BaseFragment implements ClassificationFragmentViewer {

    @PresenterLifeCycle
    ClassificationFragmentPresenter presenter = new ClassificationFragmentPresenter(this);
    /**
     * Both adapters hold the same items and header; only one is attached to the RecyclerView at a
     * time.
     */
    private LinearCommodityRecyclerAdapter mSearchResultLinearAdapter;
    private GridCommodityRecyclerAdapter mSearchResultGridAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView commodityRecyclerView;
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;
    //优惠券的开关是否打开,默认未打开
    private boolean onlyLookCoupon = false;
    //有视频的开关是否打开,默认未打开
    private boolean onlyLookVideo = false;
    /**
     * Page number of the last request; it is reset to 1 on refresh and raised by one before each
     * load-more.
     */
    private int page = 1;
    private StatusViewHelper statusViewHelper;
    private int source;
    /**
     * sort and categoryId hold the values sent in the latest first-page request, for
     * compareParams.
     */
    private int sort;
    private String categoryId;

    @Override
    protected int getContentViewId() {
        return R.layout.module_bussiness_fragment_type_super_classification;
    }


    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        Bundle noNullArguments = getNoNullArguments();
        source = noNullArguments.getInt("source");
        commodityRecyclerView = bindView(R.id.commodityRecyclerView);
        smartRefreshLayout = bindView(R.id.smartRefreshLayout);
        Settings.setSmartRefreshLayout(smartRefreshLayout);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Pre-increment: after page 1, load-more asks for page 2, and it reuses the stored
                // category and sort rather than reading the activity again.
                presenter.requestCommodityList(++page, source, categoryId, sort,
                        onlyLookCoupon, onlyLookVideo, smartRefreshLayout, RefreshStatus.LOAD_MORE_DATA,
                        statusViewHelper);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
        //线性list
        linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        //网格grid
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With 2 columns, the header and the empty view fill a whole row (span 2), while
                // each commodity takes one cell.
                boolean isEviewOrHeaderViewType = mSearchResultGridAdapter.isEmptyViewType(position) || mSearchResultGridAdapter.isHeaderViewType(position);
                return isEviewOrHeaderViewType ? 2 : 1;
            }
        });
        mSearchResultGridAdapter = new GridCommodityRecyclerAdapter(getActivity());
        mSearchResultLinearAdapter = new LinearCommodityRecyclerAdapter(getActivity());
        boolean gridType = showGridType();
        // Attaches the starting layout before the header and empty view are added; the notify call
        // at the end makes the attached adapter redraw with them.
        changeRank(gridType);
        //设置空布局
        View statusLayoutView = bindView(R.id.status_layout, true);
        StatusViewHelper.Builder builder = new StatusViewHelper.Builder(statusLayoutView);
        builder.setEmptyClickListener(v -> loadData());
        statusViewHelper = builder.build();
        View headerView = createHeaderView();
        // The one header view is shared, so the filter toggles keep their selected state when the
        // layout switches.
        mSearchResultGridAdapter.addHeaderView(headerView);
        mSearchResultLinearAdapter.addHeaderView(headerView);
        mSearchResultGridAdapter.setEmptyView(statusLayoutView);
        mSearchResultLinearAdapter.setEmptyView(statusLayoutView);
        commodityRecyclerView.getAdapter().notifyDataSetChanged();
    }

    private View createHeaderView() {
        View headerView = getLayoutInflater().inflate(R.layout.module_bussiness_layout_classification_purple_coupon_video_layout, commodityRecyclerView, false);
        ViewHolder viewHolder = ViewHolder.getHolder(headerView);
        // Tapping a toggle flips it and clears the other, so at most one filter is on; tapping the
        // selected one turns both off.
        viewHolder.setClickListener(R.id.tv_look_coupon, v -> {
            changeCouponVideoSwitch(viewHolder, !v.isSelected(), false);
        });
        viewHolder.setClickListener(R.id.tv_look_video, v -> {
            changeCouponVideoSwitch(viewHolder, false, !v.isSelected());
        });

        return headerView;
    }

    private void changeCouponVideoSwitch(ViewHolder viewHolder, boolean onlyLookCoupon, boolean onlyLookVideo) {
        this.onlyLookCoupon = onlyLookCoupon;
        this.onlyLookVideo = onlyLookVideo;
        viewHolder.setSelected(R.id.tv_look_coupon, onlyLookCoupon);
        viewHolder.setSelected(R.id.tv_look_video, onlyLookVideo);
        // autoRefresh triggers onRefresh, which reloads page 1 with the new filter flags.
        smartRefreshLayout.autoRefresh();
        mSearchResultGridAdapter.setShowVideo(this.onlyLookVideo);
        mSearchResultLinearAdapter.setShowVideo(this.onlyLookVideo);
    }


    @Override
    protected void loadData() {
        statusViewHelper.statusLoading();
        page = 1;
        // Assigning categoryId and sort inside the call records exactly what was requested, so
        // compareParams can tell later whether the activity has moved on.
        presenter.requestCommodityList(page, source, categoryId = getCategoryId(), sort = getSort(), onlyLookCoupon,
                onlyLookVideo, smartRefreshLayout, RefreshStatus.REFRESH_DATA,
                statusViewHelper);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeRankEvent(ChangeRankEvent changeRankEvent){
        changeRank(changeRankEvent.showGridType);
    }

    /**
     * Does nothing before setView has bound the RecyclerView, for example when the event arrives
     * before the view exists.
     */
    private void changeRank(boolean gridType) {
        if (commodityRecyclerView != null) {
            commodityRecyclerView.setLayoutManager(gridType ? this.gridLayoutManager : this.linearLayoutManager);
            commodityRecyclerView.setAdapter(gridType ? mSearchResultGridAdapter : mSearchResultLinearAdapter);
        }
    }

    /**
     * Refreshes only when the activity's category or sort differ from the last request; otherwise
     * the shown list is kept.
     */
    public void compareToRefresh() {
        if (smartRefreshLayout != null && compareParams()) {
            smartRefreshLayout.autoRefresh();
        }
    }

    private boolean compareParams() {
        // String.valueOf keeps a null categoryId from throwing by turning it into the text "null".
        // Example: last request sort 1 and activity now 2 gives true.
        return sort != getSort() || !String.valueOf(categoryId).equals(getCategoryId());
    }

    @Override
    public void updateCommodityList(List<CommodityVo> commodities, RefreshStatus refreshStatus) {
        // A refresh replaces the lists and clears the no-more state; a load-more appends to both
        // adapters.
        if (refreshStatus == RefreshStatus.REFRESH_DATA) {
            mSearchResultGridAdapter.setCollection(commodities);
            mSearchResultLinearAdapter.setCollection(commodities);
            smartRefreshLayout.resetNoMoreData();
            // The scroll to the top is posted rather than run at once, so it happens after the new
            // items are set.
            postDelayed(() -> commodityRecyclerView.scrollToPosition(0), 0);
        } else {
            mSearchResultGridAdapter.addCollection(commodities);
            mSearchResultLinearAdapter.addCollection(commodities);
        }
        // Passes true when the page has at most two items (2 gives true, 3 gives false), which
        // Settings uses for the no-more-data state.
        Settings.setSmartRefreshNoMore(smartRefreshLayout, CollectionUtils.getSize(commodities) <= 2);
        //返回的参数有更新的话，再加载最后一次参数
        if (compareParams()) loadData();
    }

    /**
     * Falls back to sort 1, list layout and an empty category id when the host activity does not
     * implement SortGetInterface.
     */
    private int getSort() {
        return getActivity() instanceof SortGetInterface ? ((SortGetInterface) getActivity()).getSort() : 1;
    }

    private boolean showGridType() {
        return getActivity() instanceof SortGetInterface ? ((SortGetInterface) getActivity()).showGridType() : false;
    }

    private String getCategoryId() {
        return getActivity() instanceof SortGetInterface ? ((SortGetInterface) getActivity()).getCategoryId() : "";
    }
}
