/*
 * Shows a pull-to-refresh list of college info filled from an InfoVo that the presenter delivers
 * through updateInfo. Pull-to-refresh, a tap on the empty view and a LoginEvent all go through
 * loadData. loadData shows the loading state and passes the refresh layout and status helper to
 * the presenter. When the fragment comes back to the top and the user is logged in, it requests
 * again with both left null, so no loading state is shown first.
 */
package com.alterix.module_college;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellebex.common_impl.utils.UserUtils;
import com.tellebex.common_module.base.BaseFragment;
import com.tellebex.common_module.ui.status_view.StatusViewHelper;
import com.tellebex.common_module.utils.Settings;
import com.tellebex.common_service.events.LoginEvent;
import com.alterix.module_college.adapter.CommunityCollegeRecyclerAdapter;
import com.alterix.module_college.bean.InfoVo;
import com.alterix.module_college.presenter.CollegeRecommendPresenter;
import com.alterix.module_college.presenter.CollegeRecommendViewer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tellebex.base.framework.mvp.PresenterLifeCycle;

public class CollegeRecommendFragment extends BaseFragment
        implements CollegeRecommendViewer {
    private CommunityCollegeRecyclerAdapter communityCollegeRecyclerAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    private StatusViewHelper statusViewHelper;

    @PresenterLifeCycle
    CollegeRecommendPresenter presenter = new CollegeRecommendPresenter(this);

    @Override
    protected int getContentViewId() {
        return R.layout.module_college_recommend_fragment_college;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        bindView(R.id.action_back, false);

        RecyclerView recyclerView = bindView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        communityCollegeRecyclerAdapter = new CommunityCollegeRecyclerAdapter(getActivity());
        recyclerView.setAdapter(communityCollegeRecyclerAdapter);

        smartRefreshLayout = bindView(R.id.smartRefreshLayout);
        Settings.setSmartRefreshLayout(smartRefreshLayout);
        // Only pull-to-refresh is offered; the whole list comes in one request, with no paging.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadData();
        });

        StatusViewHelper.Builder builder = new StatusViewHelper.Builder(findViewById(R.id.status_layout));
        builder.setHolderRecyclerView(recyclerView);
        // The empty view also serves as the failure view; its text asks the user to retry, and
        // tapping it reloads.
        builder.setEmptyText("数据加载失败，请重试~");
        builder.setEmptyClickListener(v -> {
            loadData();
        });
        statusViewHelper = builder.build();
        statusViewHelper.hideBackground();
    }

    @Override
    protected void loadData() {
        // The loading state is set before the request, so the status view changes before any
        // result arrives.
        statusViewHelper.statusLoading();
        presenter.requestInfo(smartRefreshLayout, statusViewHelper);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // statusViewHelper exists only after setView. A login event that arrives while the
        // fragment has no view is therefore ignored rather than reloading.
        if (getView() != null) {
            loadData();
        }
    }

    @Override
    public void updateInfo(@Nullable InfoVo infoVo) {
        // A null InfoVo passes null to the adapter, so a missing result clears the list.
        communityCollegeRecyclerAdapter.setCollection(infoVo == null ? null : infoVo.getMultiDataList());
    }

    @Override
    protected void onResumeInTop() {
        super.onResumeInTop();
        // A logged-out user gets no request here; the list keeps whatever it last showed.
        if (UserUtils.isLogin()) {
            presenter.requestInfo(null, null);
        }
    }
}
