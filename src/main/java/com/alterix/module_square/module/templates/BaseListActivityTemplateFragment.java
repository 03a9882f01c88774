/*
 * Base for fragments that show a two-column product grid below a header section, with
 * pull-to-refresh and load-more. setView connects the refresh layout to the abstract onLoadRefresh
 * and onLoadMore hooks and builds the grid. Subclasses fetch the data and report back through the
 * viewer methods. Each update writes into the queue from getDataQueue, which keeps the header and
 * footer parts between calls, then gives the queue's merged list to the adapter. The first
 * loadData is a refresh.
 */
package com.alterix.module_square.module.templates;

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
import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.tellebex.common_module.utils.Settings;
import com.alterix.common_res.utils.bean.CommodityVo;
import com.alterix.module_square.R;
import com.alterix.module_square.module.platforms.adapter.PlatformHomeRecyclerAdapter;
import com.alterix.module_square.module.templates.data.MultiDataQueue;
import com.alterix.module_square.module.templates.presenter.BaseListActivityTemplateViewer;

import java.util.List;

import tellebex.common.simplify.adapter.multi.IMultiData;
import tellebex.common.util_lib.java.CollectionUtils;

public abstract class BaseListActivityTemplateFragment extends BaseFragment implements BaseListActivityTemplateViewer {

    protected SmartRefreshLayout smartRefreshLayout;
    protected PlatformHomeRecyclerAdapter platformHomeRecyclerAdapter;


    @Override
    protected int getContentViewId() {
        return R.layout.module_square_fragment_activity_template;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        smartRefreshLayout = bindView(R.id.smartRefreshLayout);
        Settings.setSmartRefreshLayout(smartRefreshLayout);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                BaseListActivityTemplateFragment.this.onLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                BaseListActivityTemplateFragment.this.onLoadRefresh();
            }
        });


        RecyclerView recyclerView = bindView(R.id.recyclerView);
        // Each row has two spans; the lookup below decides whether an item takes one span (half
        // width) or both (full width).
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 500占一格，其余占两格
                if (platformHomeRecyclerAdapter.getItemViewType(position) == 500) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
        platformHomeRecyclerAdapter = new PlatformHomeRecyclerAdapter(getActivity());
        recyclerView.setAdapter(platformHomeRecyclerAdapter);
    }

    protected abstract void onLoadRefresh();

    protected abstract void onLoadMore();

    @NonNull
    protected abstract MultiDataQueue getDataQueue();

    @Override
    public void updateHeaderData(List<IMultiData> datas) {
        // Only the header part changes: the commodity footer loaded so far stays, and the whole
        // merged list replaces the adapter's contents.
        getDataQueue().setHeaderList(datas);
        platformHomeRecyclerAdapter.setCollection(getDataQueue().getMergeList());
    }

    @Override
    public void updateCommodityList(List<CommodityVo> datas, RefreshStatus refreshStatus) {
        // REFRESH_DATA replaces the footer list; any other status appends to it, such as a
        // load-more batch after a refresh.
        if (refreshStatus == RefreshStatus.REFRESH_DATA) {
            getDataQueue().setFooterList(datas);
            platformHomeRecyclerAdapter.setCollection(getDataQueue().getMergeList());
        } else {
            getDataQueue().addFooterList(datas);
            platformHomeRecyclerAdapter.setCollection(getDataQueue().getMergeList());
        }
        // An empty batch marks that nothing more can be loaded; a non-empty batch passes false.
        Settings.setSmartRefreshNoMore(smartRefreshLayout, CollectionUtils.isEmpty(datas));
    }


    @Override
    protected void loadData() {
        onLoadRefresh();
    }
}
