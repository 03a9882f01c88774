/*
 * Shows the questions for one article as a paged list that can also be reloaded from outside by a
 * QuestionListRefreshEvent. Refresh, empty-view taps and that event all go through loadData.
 * loadData clears the list, resets page to 1 and asks the presenter for the first page. Load-more
 * advances page and asks for the next one. The presenter answers through updateQuestionList, which
 * replaces or appends by refreshStatus and then sets the no-more flag from the page size.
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
import com.alterix.module_college.event.QuestionListRefreshEvent;
import com.alterix.module_college.presenter.CollegeTab3Presenter;
import com.alterix.module_college.presenter.CollegeTab3Viewer;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.java.CollectionUtils;

public class CollegeTabFragment3 extends BaseFragment
        implements CollegeTab3Viewer {
    /**
     * Taken from the arguments in setView and used as the key of every page request.
     */
    private String articleId;
    private CourseQuestionAdapter courseQuestionAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    private StatusViewHelper statusViewHelper;

    @PresenterLifeCycle
    CollegeTab3Presenter presenter = new CollegeTab3Presenter(this);
    /**
     * The 1-based number of the last page requested; it is shared by refresh and load-more.
     */
    private int page = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.module_college_tab_fragemnt3;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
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
        // Empty view text meaning "no Q&A yet"; tapping it restarts from page 1.
        builder.setEmptyText("暂无问答~");
        builder.setEmptyClickListener(v -> {
            loadData();
        });
        statusViewHelper = builder.build();
        statusViewHelper.hideBackground();

    }

    @Override
    protected void loadData() {
        // The old questions are removed before the request. Stale items are never shown beside the
        // loading state, and the list stays empty if the reload brings nothing.
        courseQuestionAdapter.setCollection(null);
        statusViewHelper.statusLoading();
        // page is set to 1 and passed in the same expression, so the next load-more asks for page
        // 2.
        presenter.requestList(articleId, page = 1, smartRefreshLayout, statusViewHelper, RefreshStatus.REFRESH_DATA);
    }

    @Override
    public void updateQuestionList(@Nullable List<QuestionBean> questionList, RefreshStatus refreshStatus) {
        if (refreshStatus == RefreshStatus.REFRESH_DATA) {
            courseQuestionAdapter.setCollection(questionList);
            // Clears any no-more state left by earlier paging, so load-more works again after a
            // reload.
            smartRefreshLayout.resetNoMoreData();
        } else {
            courseQuestionAdapter.addCollection(questionList);
        }

        // This comes after the reset, so it decides whether paging continues. A page of 2 items or
        // fewer means no more: 2 → stop, and 5 → load-more stays on.
        Settings.setSmartRefreshNoMore(smartRefreshLayout, CollectionUtils.getSize(questionList) <= 2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuestionListRefreshEvent(QuestionListRefreshEvent event) {
        loadData();
    }

}
