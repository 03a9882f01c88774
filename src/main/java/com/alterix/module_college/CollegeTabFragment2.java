/*
 * Shows the questions for one article as a paged list. Refresh and load-more share the page field:
 * refresh resets it to 1, and load-more advances it. The presenter reports each result through
 * updateQuestionList, whose refreshStatus decides whether the page replaces the list or is
 * appended. After every result, the no-more flag is set from the page size.
 */
package com.alterix.module_college;

import android.os.Bundle;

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
import com.alterix.module_college.adapter.CourseQuestionAdapter;
import com.alterix.module_college.bean.QuestionBean;
import com.alterix.module_college.presenter.CollegeTab2Presenter;
import com.alterix.module_college.presenter.CollegeTab2Viewer;

import java.util.List;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.java.CollectionUtils;

public class CollegeTabFragment2 extends BaseFragment implements CollegeTab2Viewer {
    /**
     * Read from the arguments once in setView and sent with every page request.
     */
    private String articleId;
    private CourseQuestionAdapter courseQuestionAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    private StatusViewHelper statusViewHelper;

    @PresenterLifeCycle
    CollegeTab2Presenter presenter = new CollegeTab2Presenter(this);
    /**
     * The 1-based number of the last page requested.
     */
    private int page = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.module_college_tab_fragemnt2;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        // If articleId is missing, it is null, and that null is sent with each request.
        articleId = getNoNullArguments().getString("articleId");

        RecyclerView recyclerView = bindView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        courseQuestionAdapter = new CourseQuestionAdapter(getActivity());
        recyclerView.setAdapter(courseQuestionAdapter);

        smartRefreshLayout = bindView(R.id.smartRefreshLayout);
        Settings.setSmartRefreshLayout(smartRefreshLayout);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is advanced before the request. A failed load-more ends with no more data,
                // so no load-more runs again until a refresh, whose loadData() sets page back to 1.
                presenter.requestList(articleId, ++page, smartRefreshLayout, statusViewHelper, RefreshStatus.LOAD_MORE_DATA);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });

        StatusViewHelper.Builder builder = new StatusViewHelper.Builder(findViewById(R.id.status_layout));
        builder.setHolderRecyclerView(recyclerView);
        // Empty view text meaning "no Q&A yet"; tapping it reloads from page 1.
        builder.setEmptyText("暂无问答~");
        builder.setEmptyClickListener(v -> {
            loadData();
        });
        statusViewHelper = builder.build();
        statusViewHelper.hideBackground();

    }

    @Override
    protected void loadData() {
        statusViewHelper.statusLoading();
        // The assignment inside the argument resets page and sends 1 in the same step. Load-more
        // then continues from page 2.
        presenter.requestList(articleId, page = 1, smartRefreshLayout, statusViewHelper, RefreshStatus.REFRESH_DATA);
    }

    @Override
    public void updateQuestionList(@Nullable List<QuestionBean> questionList, RefreshStatus refreshStatus) {
        if (refreshStatus == RefreshStatus.REFRESH_DATA) {
            courseQuestionAdapter.setCollection(questionList);
            // Clears any no-more state left by an earlier load-more, so paging can start again
            // after a refresh.
            smartRefreshLayout.resetNoMoreData();
        } else {
            courseQuestionAdapter.addCollection(questionList);
        }
        // This runs after the reset above, so it decides the final state. A page of 2 items or
        // fewer ends paging: 2 items → no more, and 3 items → load-more stays on. A first page
        // with 2 items therefore turns load-more off at once.
        Settings.setSmartRefreshNoMore(smartRefreshLayout, CollectionUtils.getSize(questionList) <= 2);
    }
}
