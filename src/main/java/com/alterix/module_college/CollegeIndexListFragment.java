/*
 * Lists the courses of one college tab in a pull-to-refresh RecyclerView, with newest/hottest
 * sorting and paging. The tab comes from the fragment arguments. loadData and onLoadMore both call
 * the presenter with the tab's id, iconId and articleType, plus the current sorting and page. The
 * presenter replies through setArticleList with the refresh status it was given. A
 * DataIndexChangeHelper shares the adapter: it is told about clicks and each new list, checked
 * when the page resumes visible, and cleared before destruction.
 */
package com.alterix.module_college;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tellebex.common_impl.utils.UserUtils;
import com.tellebex.common_module.base.BaseFragment;
import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.tellebex.common_module.ui.status_view.StatusViewHelper;
import com.tellebex.common_module.utils.Settings;
import com.alterix.module_college.adapter.CollegeIndexItemAdapter;
import com.alterix.module_college.bean.CollegeItemBean;
import com.alterix.module_college.bean.TypeTabVo;
import com.alterix.module_college.presenter.CollegeListFragmentPresenter;
import com.alterix.module_college.presenter.CollegeListFragmentViewer;
import com.alterix.module_college.utils.DataIndexChangeHelper;

import java.util.List;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.java.CollectionUtils;

public class CollegeIndexListFragment extends BaseFragment implements CollegeListFragmentViewer {
    @PresenterLifeCycle
    CollegeListFragmentPresenter presenter = new CollegeListFragmentPresenter(this);

    private StatusViewHelper statusViewHelper;
    private CollegeIndexItemAdapter collegeItemAdapter;
    private TypeTabVo tabVo;
    private SmartRefreshLayout smartRefreshLayout;
    private DataIndexChangeHelper dataChangeHelper;
    // 1 最热 2 最新
    private int sorting = 2;
    /**
     * Last page requested. loadData resets it to 1, and each load-more increments it before making
     * the call.
     */
    private int page;

    @Override
    protected int getContentViewId() {
        return R.layout.module_college_fragment_index_college_list;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        // The arguments must hold a TypeTabVo under "tabVo". Every request later dereferences
        // tabVo, so a missing value fails at the first load.
        tabVo = (TypeTabVo) getNoNullArguments().getSerializable("tabVo");

        RecyclerView recyclerView = bindView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        collegeItemAdapter = new CollegeIndexItemAdapter(getActivity());
        collegeItemAdapter.setItemClickListener((position, collegeItemBean) -> {
            // Logged-out users are sent to the login page and the helper is not told of the click.
            // Logged-in users open the course detail, with the item's id passed as articleId.
            if (UserUtils.isLogin()) {
                ARouter.getInstance().build("/college/course_detail").withString("articleId", collegeItemBean.id).navigation();
                if (dataChangeHelper != null) {
                    dataChangeHelper.onItemClick(position);
                }
            } else {
                ARouter.getInstance().build("/login/page").navigation();
            }
        });
        recyclerView.setAdapter(collegeItemAdapter);
        // Created after the click listener is set; the listener reads the field only at click
        // time, by which point it has been assigned.
        dataChangeHelper = new DataIndexChangeHelper(collegeItemAdapter);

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
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Pre-increment: the first load-more after a refresh asks for page 2, and the next
                // one for page 3.
                presenter.requestArticleList(++page, tabVo.id, tabVo.iconId, tabVo.articleType, sorting, smartRefreshLayout, RefreshStatus.LOAD_MORE_DATA, statusViewHelper);
            }
        });

        bindView(R.id.tv_new, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen sort button is disabled and the other enabled, so the current order
                // can't be requested again by tapping it. sorting is set before loadData reads it.
                bindEnable(R.id.tv_new, false);
                bindEnable(R.id.tv_hot, true);
                sorting = 2;
                loadData();
            }
        });
        bindView(R.id.tv_hot, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bindEnable(R.id.tv_new, true);
                bindEnable(R.id.tv_hot, false);
                sorting = 1;
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        statusViewHelper.statusLoading();
        // Resetting page here keeps later load-more calls counting up from the refreshed first
        // page.
        page = 1;
        presenter.requestArticleList(1, tabVo.id, tabVo.iconId, tabVo.articleType, sorting, smartRefreshLayout, RefreshStatus.REFRESH_DATA, statusViewHelper);
    }

    @Override
    public void setArticleList(List<CollegeItemBean> list, RefreshStatus refreshStatus) {
        // A refresh replaces the adapter contents and clears the no-more-data state; a load-more
        // appends to them.
        if (refreshStatus == RefreshStatus.REFRESH_DATA) {
            collegeItemAdapter.setCollection(list);
            smartRefreshLayout.resetNoMoreData();
        } else {
            collegeItemAdapter.addCollection(list);
        }
        if (dataChangeHelper != null) {
            // The helper receives the same new page, with true passed only for a refresh.
            dataChangeHelper.replaceCollegeItemList(list, refreshStatus == RefreshStatus.REFRESH_DATA);
        }
        // Passes true for two or fewer items: 2 items gives true, while 3 gives false and leaves
        // loading more enabled.
        Settings.setSmartRefreshNoMore(smartRefreshLayout, CollectionUtils.getSize(list) > 2 ? false : true);
    }

    @Override
    protected void onResumeInTop() {
        super.onResumeInTop();
        // Rows are rebound on every return to the top, so item fields changed while away are
        // redrawn.
        if (collegeItemAdapter != null) {
            collegeItemAdapter.notifyDataSetChanged();
        }
        // The helper check runs only when this tab is the one visible, and it receives the current
        // tab and sort order.
        if (dataChangeHelper != null && isVisibleToUser()) {
            dataChangeHelper.checkPageClick(tabVo, sorting);
        }
    }

    @Override
    protected void willDestroy() {
        super.willDestroy();
        if (dataChangeHelper != null) {
            dataChangeHelper.clear();
        }
    }
}
