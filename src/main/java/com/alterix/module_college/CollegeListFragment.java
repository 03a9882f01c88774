/*
 * Lists the items of one category tab as a single refreshable page of cards, separated by a 5dp
 * gap. The tab comes from the arguments. loadData always asks CollegeListFragmentPresenter for
 * page 1 with sorting 0, and the presenter answers through setArticleList. Clicking an item routes
 * by its url, marks the item studied in place, and tells a DataChangeHelper keyed by the tab id.
 * On resume the adapter is rebound and, when visible, the helper checks for changes; the helper is
 * cleared in willDestroy.
 */
package com.alterix.module_college;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tellebex.common_module.base.BaseFragment;
import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.tellebex.common_module.ui.status_view.StatusViewHelper;
import com.tellebex.common_module.utils.Settings;
import com.tellebex.common_service.utils.RouteHandle;
import com.alterix.module_college.adapter.CollegeItemAdapter;
import com.alterix.module_college.bean.CollegeItemBean;
import com.alterix.module_college.bean.TypeTabVo;
import com.alterix.module_college.presenter.CollegeListFragmentPresenter;
import com.alterix.module_college.presenter.CollegeListFragmentViewer;
import com.alterix.module_college.utils.DataChangeHelper;

import java.util.List;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.device.DensityUtil;
import tellebex.common.util_lib.java.CollectionUtils;

public class CollegeListFragment extends BaseFragment implements CollegeListFragmentViewer {
    @PresenterLifeCycle
    CollegeListFragmentPresenter presenter = new CollegeListFragmentPresenter(this);

    private StatusViewHelper statusViewHelper;
    private CollegeItemAdapter collegeItemAdapter;
    private TypeTabVo tabVo;
    private SmartRefreshLayout smartRefreshLayout;
    private DataChangeHelper dataChangeHelper;

    @Override
    protected int getContentViewId() {
        return R.layout.module_college_fragment_college_list;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        // The arguments must carry a TypeTabVo under "tabVo"; the helper setup and every request
        // dereference it.
        tabVo = (TypeTabVo) getNoNullArguments().getSerializable("tabVo");

        RecyclerView recyclerView = bindView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // Every item, including the last, gets a bottom offset of 5dp, converted to pixels for the
        // screen density.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.set(0,0,0, DensityUtil.dip2px(5.0F));
            }
        });

        collegeItemAdapter = new CollegeItemAdapter(getActivity());
        collegeItemAdapter.setItemClickListener((position, collegeItemBean) -> {
            // Navigation is driven by the item's url through RouteHandle, with no login check
            // here.
            RouteHandle.handle(collegeItemBean.url);
            // study is set to 1 on the bean itself, so the row shows as studied on its next
            // rebind, such as the one in onResume, without a reload.
            collegeItemBean.study = 1;
            if (dataChangeHelper != null) {
                dataChangeHelper.onItemClick(position);
            }
        });
        recyclerView.setAdapter(collegeItemAdapter);
        // Needs tabVo, so it is built after the arguments are read; it is keyed by the tab id.
        dataChangeHelper = new DataChangeHelper(tabVo.id, collegeItemAdapter);

        StatusViewHelper.Builder builder = new StatusViewHelper.Builder(findViewById(R.id.status_layout));
        builder.setHolderRecyclerView(recyclerView);
        builder.setEmptyText("暂无课程~");
        builder.setEmptyClickListener(view -> loadData());
        statusViewHelper = builder.build();
        statusViewHelper.hideBackground();

        smartRefreshLayout = bindView(R.id.smartRefreshLayout);

        Settings.setSmartRefreshLayout(smartRefreshLayout);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reuses loadData, so it also shows the loading state and asks for
                // page 1 again.
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });
    }

    @Override
    protected void loadData() {
        statusViewHelper.statusLoading();
        // Always requests the first page with sorting 0; this screen keeps no sort buttons or page
        // counter.
        presenter.requestArticleList(1, tabVo.id, tabVo.iconId, tabVo.articleType, 0, smartRefreshLayout, RefreshStatus.REFRESH_DATA, statusViewHelper);
    }

    @Override
    public void setArticleList(List<CollegeItemBean> list, RefreshStatus refreshStatus) {
        // A refresh replaces the adapter contents and resets no-more-data; any other status
        // appends.
        if (refreshStatus == RefreshStatus.REFRESH_DATA) {
            collegeItemAdapter.setCollection(list);
            smartRefreshLayout.resetNoMoreData();
        } else {
            collegeItemAdapter.addCollection(list);
        }
        if (dataChangeHelper != null) {
            dataChangeHelper.replaceCollegeItemList(list, refreshStatus== RefreshStatus.REFRESH_DATA);
        }
        // Two or fewer items mark the end of data: for example, 2 gives true and 3 gives false.
        Settings.setSmartRefreshNoMore(smartRefreshLayout, CollectionUtils.getSize(list) > 2 ? false : true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (collegeItemAdapter != null) {
            collegeItemAdapter.notifyDataSetChanged();
        }
        if (dataChangeHelper != null && isVisibleToUser()) {
            // Checked only while this tab is visible. Unlike the index helper, it takes no
            // arguments, since it was built with the tab id.
            dataChangeHelper.checkPageClick();
        }
    }

    @Override
    protected void willDestroy() {
        super.willDestroy();
        if (dataChangeHelper != null) {
            // Clearing happens only if the helper was created, which setView does.
            dataChangeHelper.clear();
        }
    }
}
