/*
 * Shows a paged list of task ads split into three tabs. Every full reload goes through reloadList,
 * which records the tab, clears the adapter, shows the loading state and asks the presenter for
 * page 1; scrolling to the bottom asks for the next page instead. The presenter answers through
 * updateList, which replaces or appends rows depending on the RefreshStatus and decides whether
 * more pages may follow. Login and task-submission events, delivered on the main thread, reload
 * the current tab.
 */
package com.tellebex.module_task.fragment;

import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tellebex.common_module.base.BaseFragment;
import com.tellebex.common_module.sensor.TrackSensorsUtils;
import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.tellebex.common_module.ui.status_view.StatusViewHelper;
import com.tellebex.common_module.ui.tab.TabLayoutTabItem;
import com.tellebex.common_module.utils.Settings;
import com.tellebex.common_service.events.LoginEvent;
import com.tellebex.module_task.R;
import com.tellebex.module_task.adapter.TaskAdListAdapter;
import com.tellebex.module_task.bean.AdvertiseVo;
import com.tellebex.module_task.events.TaskSubmitSuccessEvent;
import com.tellebex.module_task.fragment.presenter.TaskAdsPresenter;
import com.tellebex.module_task.fragment.presenter.TaskAdsViewer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.simplify.utils.Utils;
import tellebex.common.util_lib.java.CollectionUtils;
import tellebex.common.util_lib.view.Res;

public class TaskAdsFragment extends BaseFragment implements TaskAdsViewer {

    /**
     * Built with this fragment as its viewer, so results come back through updateList.
     */
    @PresenterLifeCycle
    TaskAdsPresenter presenter = new TaskAdsPresenter(this);
    private TaskAdListAdapter taskAdListAdapter;
    /**
     * Reset to 1 by every reloadList and pre-incremented on load-more, so after a reload the first
     * scroll to the bottom asks for page 2, the next for page 3.
     */
    private int page = 1; //页码，默认1
    /**
     * Also read by pull-to-refresh, the empty-state tap and the event handlers through loadData,
     * so they all reload whichever tab is selected.
     */
    private int tabType; //0-全部 1-未完成 2-已完成
    private SmartRefreshLayout smartRefreshLayout;
    private StatusViewHelper statusViewHelper;

    @Override
    protected int getContentViewId() {
        return R.layout.module_task_fragment_task_ads;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = bindView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        taskAdListAdapter = new TaskAdListAdapter(getActivity());
        recyclerView.setAdapter(taskAdListAdapter);
        smartRefreshLayout = bindView(R.id.smartRefreshLayout);
        Settings.setSmartRefreshLayout(smartRefreshLayout);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Appends the next page of the current tab; updateList receives LOAD_MORE_DATA and
                // adds rows instead of replacing them.
                presenter.requestTaskAds(tabType, ++page, smartRefreshLayout, RefreshStatus.LOAD_MORE_DATA, statusViewHelper);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });

        StatusViewHelper.Builder builder = new StatusViewHelper.Builder(findViewById(R.id.status_layout));
        builder.setEmptyResourceId(R.drawable.module_task_status_empty_icon);
        builder.setEmptyText("暂时没有数据哦");
        builder.setHolderRecyclerView(recyclerView);
        // Tapping the empty state retries the current tab from page 1.
        builder.setEmptyClickListener(view -> loadData());
        statusViewHelper = builder.build();
        statusViewHelper.setBackgroundColor(Color.WHITE);
        initTabs();
    }

    /**
     * Each of the three tabs reloads the list for its index (0, 1 or 2) and sends a tracking event
     * when clicked.
     */
    private void initTabs() {
        ((TabLayoutTabItem) bindView(R.id.tab1, v -> {
            reloadList(0);
            TrackSensorsUtils.getInstance().statisCount("event_finger_task_all");
        })).setTitle("全部")
                .setSelectedTextSize(14, 14)
                .setSelectTextColor(Res.color(R.color.lb_cm_black_33), Res.color(R.color.lb_cm_black_66))
                .setNeedBold(true);
        ((TabLayoutTabItem) bindView(R.id.tab2, v -> {
            reloadList(1);
            TrackSensorsUtils.getInstance().statisCount("event_finger_task_not_finish");
        })).setTitle("未完成")
                .setSelectedTextSize(14, 14)
                .setNeedBold(true)
                .setSelectTextColor(Res.color(R.color.lb_cm_black_33), Res.color(R.color.lb_cm_black_66));
        ((TabLayoutTabItem) bindView(R.id.tab3, v -> {
            reloadList(2);
            TrackSensorsUtils.getInstance().statisCount("event_finger_task_finish");
        })).setTitle("已完成")
                .setSelectedTextSize(14, 14)
                .setNeedBold(true)
                .setSelectTextColor(Res.color(R.color.lb_cm_black_33), Res.color(R.color.lb_cm_black_66));
    }

    @Override
    protected void loadData() {
        reloadList(tabType);
    }

    /**
     * Order matters: updateTabs stores the new tab first because the request below reads the
     * tabType field, not the argument, and the adapter is cleared before the loading state appears
     * so old rows from another tab are not shown.
     */
    private void reloadList(int tab) {
        updateTabs(tab);
        taskAdListAdapter.setCollection(null);
        statusViewHelper.statusLoading();
        page = 1;
        presenter.requestTaskAds(tabType, page, smartRefreshLayout, RefreshStatus.REFRESH_DATA, statusViewHelper);
    }

    /**
     * 0-全部 1-未完成 2-已完成
     *
     * @param tab 0-全部 1-未完成 2-已完成
     */
    private void updateTabs(int tab) {
        // Stored before any request so that later load-more calls keep using this tab.
        tabType = tab;
        bindView(R.id.tab1).setSelected(tab == 0);
        bindView(R.id.tab2).setSelected(tab == 1);
        bindView(R.id.tab3).setSelected(tab == 2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Events can arrive while the fragment is detached or its view is gone; reloading would
        // then touch missing views.
        if (!isAdded() || getView() == null) return;
        if (event.login) {
            loadData();
        } else {
            // On logout the list is emptied by treating a null list as a fresh page, which also
            // resets the no-more-data state.
            updateList(null, RefreshStatus.REFRESH_DATA);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskSubmitSuccessEvent(TaskSubmitSuccessEvent event) {
        loadData();
    }

    @Override
    public void updateList(List<AdvertiseVo> list, RefreshStatus status) {
        // REFRESH_DATA replaces the rows and clears a previous no-more flag; any other status
        // appends to the existing rows.
        if (status == RefreshStatus.REFRESH_DATA) {
            taskAdListAdapter.setCollection(new ArrayList<>(Utils.noNull(list)));
            smartRefreshLayout.resetNoMoreData();
        } else {
            taskAdListAdapter.addCollection(new ArrayList<>(Utils.noNull(list)));
        }
        // A page with 0 to 3 items marks the end and stops further load-more; 4 or more keeps
        // load-more enabled.
        Settings.setSmartRefreshNoMore(smartRefreshLayout, CollectionUtils.getSize(list) < 4);
    }
}
