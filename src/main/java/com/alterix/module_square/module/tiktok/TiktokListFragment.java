/*
 * One category page of vertically paged video commodities inside TiktokIndexActivity. setView
 * reads the category and page index from the arguments and sets up the paging list and the refresh
 * layout. Refresh and load-more ask the presenter for numbered pages, and updateTiktokList writes
 * the results back. autoPlayVideo plays only while this fragment's index is the activity's current
 * pager page; it is triggered by page selection, visibility and a fresh refresh.
 */
package com.alterix.module_square.module.tiktok;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tellebex.common_module.base.BaseFragment;
import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.tellebex.common_module.utils.Settings;
import com.alterix.common_res.utils.bean.CategoryVo;
import com.alterix.common_res.utils.bean.CommodityVo;
import com.alterix.module_square.R;
import com.alterix.module_square.module.tiktok.adapter.TiktokListAdapter;
import com.alterix.module_square.module.tiktok.presenter.TiktokListPresenter;
import com.alterix.module_square.module.tiktok.presenter.TiktokListViewer;
import com.tellebex.module_bussiness.module.product_detail.ui.mixbanner.ViewPagerLayoutManager;
import com.alterix.module_square.module.tiktok.utils.DataUtils;

import java.util.List;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.ToastUtil;
import tellebex.common.util_lib.color.ColorUtil;
import tellebex.common.util_lib.java.CollectionUtils;

/**
 * TAG: 抖音列表fragment
 */
public class TiktokListFragment extends BaseFragment implements TiktokListViewer {

    @PresenterLifeCycle
    TiktokListPresenter presenter = new TiktokListPresenter(this);

    private RecyclerView tiktokRecyclerView;
    private TiktokListAdapter tiktokListAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    private CategoryVo categoryVo;

    @Override
    protected int getContentViewId() {
        return R.layout.module_square_fragment_tiktok_list;
    }

    /**
     * Stays -1 until setView reads the argument; the activity's current item is never -1, so a
     * fragment without an index never counts as current.
     */
    private int index = -1;

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {

        categoryVo = (CategoryVo) getNoNullArguments().getSerializable("categoryVo");
        index = getNoNullArguments().getInt("index", -1);

        tiktokRecyclerView = bindView(R.id.recyclerView);
        ViewPagerLayoutManager viewLayoutManager = new ViewPagerLayoutManager(getActivity(), OrientationHelper.VERTICAL);
        tiktokRecyclerView.setLayoutManager(viewLayoutManager);
        tiktokListAdapter = new TiktokListAdapter(getActivity());
        tiktokRecyclerView.setAdapter(tiktokListAdapter);
        viewLayoutManager.setOnViewPagerListener(new ViewPagerLayoutManager.OnViewPagerListener() {
            // Last page that started playback; the starting value of -1 makes the first selection
            // always play.
            private int currPage = -1;

            @Override
            public void onPageRelease(int position, View itemView) {
                if (currPage == position) {
                    Jzvd.releaseAllVideos();
                }
            }

            @Override
            public void onPageSelected(int position, View itemView) {
                // Selecting the same page again does not restart its video.
                if (currPage == position) {
                    return;
                }
                autoPlayVideo();
                currPage = position;
            }

            @Override
            public void onInitComplete() {
                autoPlayVideo();
            }
        });


        smartRefreshLayout = bindView(R.id.smartRefreshLayout);
        Settings.setSmartRefreshLayout(smartRefreshLayout);
        smartRefreshLayout.setEnableScrollContentWhenLoaded(false);
        smartRefreshLayout.setRefreshFooter(
                new BallPulseFooter(getActivity())
                        .setNormalColor(Color.TRANSPARENT)
                        .setAnimatingColor(ColorUtil.parseColor("#eeffffff"))
        );
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull refresh goes through loadData, so it also resets page to 1.
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Pre-increment: after a refresh page is 1, so the first load-more asks for page 2
                // and the next for page 3.
                presenter.requestTiktokList(++page, categoryVo.categoryId, smartRefreshLayout, RefreshStatus.LOAD_MORE_DATA);
            }
        });
    }

    private void autoPlayVideo() {
        // Does nothing while this page is not the pager's current one or its view is not built
        // yet, since setUserVisibleHint can arrive before setView.
        if (isCurrFragment() && tiktokRecyclerView != null) {
            // Treats the first attached child as the item to play. With no child, or a child
            // without a videoPlayer view, all Jzvd players are released instead.
            View view = tiktokRecyclerView.getChildAt(0);
            if (view == null) {
                Jzvd.releaseAllVideos();
            } else {
                JzvdStd jzvdStd = view.findViewById(R.id.videoPlayer);
                if (jzvdStd != null) {
                    jzvdStd.startVideoAfterPreloading();
                } else {
                    Jzvd.releaseAllVideos();
                }
            }
        }
    }

    private boolean isCurrFragment() {
        if (getActivity() instanceof TiktokIndexActivity) {
            // Asks the host whether its pager shows this fragment's index; any other host means
            // this fragment is not current.
            return ((TiktokIndexActivity) getActivity()).isCurrPage(index);
        }
        return false;
    }

    private CommodityVo getHeaderCommodityVo() {
        if (getActivity() instanceof TiktokIndexActivity) {
            // Non-null only when the activity was opened with a commodity of this fragment's
            // category.
            return ((TiktokIndexActivity) getActivity()).getCommodityVo(categoryVo.categoryId);
        }
        return null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isCurrFragment()) {
            autoPlayVideo();
        }
    }

    /**
     * Number of the last requested page.
     */
    private int page = 1;

    @Override
    protected void loadData() {
        // Hides the empty view while the first page loads; updateTiktokList sets it again from the
        // item count.
        bindView(R.id.emptyView, false);
        presenter.requestTiktokList(page = 1, categoryVo.categoryId, smartRefreshLayout, RefreshStatus.REFRESH_DATA);
    }

    @Override
    public void updateTiktokList(List<CommodityVo> commodityVos, RefreshStatus refreshStatus) {
        if (refreshStatus == RefreshStatus.REFRESH_DATA) {
            // A refresh replaces all items with the page merged by DataUtils with the header
            // commodity. The 300 ms delay lets autoPlayVideo find its first child among the newly
            // set items.
            tiktokListAdapter.setCollection(DataUtils.mergeCommodityVos(commodityVos, getHeaderCommodityVo()));
            postDelayed(this::autoPlayVideo, 300);
        } else {
            // Load-more appends items without starting playback; the paging listener starts it
            // when the user swipes to another page.
            tiktokListAdapter.addCollection(commodityVos);
        }
        if (CollectionUtils.isEmpty(commodityVos)) {
            // An empty batch, from either a refresh or a load-more, stops further load-more.
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Based on the total item count, so an empty load-more batch keeps the view hidden when
        // earlier items exist.
        bindView(R.id.emptyView, tiktokListAdapter.getItemCount() == 0);
    }

    @Override
    public void onResponseError(String msg) {
        // Only the visible page shows the toast, so neighbouring pages that load in the background
        // stay silent.
        if (isCurrFragment()) {
            ToastUtil.showToast(msg);
        }
    }


}
