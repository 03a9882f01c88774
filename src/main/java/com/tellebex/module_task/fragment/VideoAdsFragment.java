/*
 * Shows a paged list of video ads split into three tabs, with a header row whose button opens the
 * ad rules in TaskAdvRuleDialog. The first tab is selected during setup. reloadList records the
 * tab, empties the adapter if needed, shows the loading state and asks the presenter for page 1,
 * while scrolling to the bottom asks for the next page. The presenter replies through updateList,
 * which replaces or appends rows and decides whether more pages may follow. Login events and
 * video-completion events, delivered on the main thread, trigger reloads of the current tab.
 */
package com.tellebex.module_task.fragment;

import android.graphics.Color;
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
import com.tellebex.common_module.sensor.TrackSensorsUtils;
import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.tellebex.common_module.ui.status_view.StatusViewHelper;
import com.tellebex.common_module.ui.tab.TabLayoutTabItem;
import com.tellebex.common_module.utils.Settings;
import com.tellebex.common_service.events.LoginEvent;
import com.tellebex.module_task.R;
import com.tellebex.module_task.adapter.VideoAdListAdapter;
import com.tellebex.module_task.bean.VideoAdVo;
import com.tellebex.module_task.dialog.TaskAdvRuleDialog;
import com.tellebex.module_task.events.VideoPlayerCompleteEvent;
import com.tellebex.module_task.fragment.presenter.VideoAdsPresenter;
import com.tellebex.module_task.fragment.presenter.VideoAdsViewer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.simplify.utils.Utils;
import tellebex.common.util_lib.java.CollectionUtils;
import tellebex.common.util_lib.view.Res;

public class VideoAdsFragment extends BaseFragment implements VideoAdsViewer {

    @PresenterLifeCycle
    VideoAdsPresenter presenter = new VideoAdsPresenter(this);
    private VideoAdListAdapter videoAdListAdapter;
    private StatusViewHelper statusViewHelper;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * The selected tab, read by load-more and by loadData so refreshes, retries and event reloads
     * stay on it.
     */
    private int tabType;
    /**
     * Reset to 1 on every reload and pre-incremented on load-more, so the first scroll after a
     * reload requests page 2.
     */
    private int page = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.module_task_fragment_video_ads;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = bindView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        videoAdListAdapter = new VideoAdListAdapter(getActivity());
        recyclerView.setAdapter(videoAdListAdapter);
        smartRefreshLayout = bindView(R.id.smartRefreshLayout);
        Settings.setSmartRefreshLayout(smartRefreshLayout);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Appends the next page of the current tab; updateList receives LOAD_MORE_DATA and
                // adds rows.
                presenter.requestVideoAds(tabType, ++page, smartRefreshLayout, RefreshStatus.LOAD_MORE_DATA, statusViewHelper);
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

        // The header is inflated against the RecyclerView without attaching it, so it gets list
        // layout params while the adapter decides where it sits.
        View headerView = getLayoutInflater().inflate(R.layout.module_task_item_rule_item, recyclerView, false);
        headerView.findViewById(R.id.rule_btn).setOnClickListener(v -> {
            // The dialog body comes from a string resource, and the title is set before show
            // because show fills the text and displays it in one step.
            new TaskAdvRuleDialog(getActivity())
                    .setTitle("规则说明")
                    .show(Res.string(R.string.module_task_rule_adv));
            TrackSensorsUtils.getInstance().statisCount("event_finger_ad_rule");
        });
        // Added once in setView and passed to the adapter as a header, separate from the data rows
        // that setCollection replaces.
        videoAdListAdapter.addHeaderView(headerView);
        initTabs();
    }

    private void initTabs() {
        ((TabLayoutTabItem) bindView(R.id.tab1, v -> {
            reloadList(0);
            TrackSensorsUtils.getInstance().statisCount("event_finger_ad_all");
        })).setTitle("全部")
                .setSelectedTextSize(14, 14)
                .setSelectTextColor(Res.color(R.color.lb_cm_black_33), Res.color(R.color.lb_cm_black_66))
                .setNeedBold(true);
        ((TabLayoutTabItem) bindView(R.id.tab2, v -> {
            reloadList(1);
            TrackSensorsUtils.getInstance().statisCount("event_finger_ad_not_finish");
        })).setTitle("未完成")
                .setSelectedTextSize(14, 14)
                .setNeedBold(true)
                .setSelectTextColor(Res.color(R.color.lb_cm_black_33), Res.color(R.color.lb_cm_black_66));
        ((TabLayoutTabItem) bindView(R.id.tab3, v -> {
            reloadList(2);
            TrackSensorsUtils.getInstance().statisCount("event_finger_ad_finish");
        })).setTitle("已完成")
                .setSelectedTextSize(14, 14)
                .setNeedBold(true)
                .setSelectTextColor(Res.color(R.color.lb_cm_black_33), Res.color(R.color.lb_cm_black_66));
        // Marks the first tab as selected and sets tabType to 0 before any data is requested.
        updateTabs(0);
    }

    @Override
    protected void loadData() {
        reloadList(tabType);
    }

    /**
     * The parameter shadows the field, but updateTabs copies it into the field first, so the
     * request below and later load-more calls use the same tab.
     */
    private void reloadList(int tabType) {
        updateTabs(tabType);
        // The adapter is cleared only when it holds rows, skipping a redundant reset on an already
        // empty list.
        if (!videoAdListAdapter.isEmpty()) {
            videoAdListAdapter.setCollection(null);
        }
        // The loading state is shown before the request so the previous rows or the empty state
        // are hidden while page 1 loads.
        statusViewHelper.statusLoading();
        page = 1;
        presenter.requestVideoAds(tabType, page, smartRefreshLayout, RefreshStatus.REFRESH_DATA, statusViewHelper);
    }

    private void updateTabs(int tabType) {
        this.tabType = tabType;
        bindView(R.id.tab1).setSelected(tabType == 0);
        bindView(R.id.tab2).setSelected(tabType == 1);
        bindView(R.id.tab3).setSelected(tabType == 2);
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
    public void onTaskCompleteEvent(VideoPlayerCompleteEvent event) {
        presenter.showTaskCompleteDialog(event);
        // The reload waits 400 ms after the completion dialog is requested, then refreshes the
        // current tab from page 1.
        postDelayed(this::loadData, 400);
    }


    @Override
    public void updateList(List<VideoAdVo> list, RefreshStatus status) {
        // REFRESH_DATA replaces the rows and clears a previous no-more flag; any other status
        // appends to the existing rows.
        if (status == RefreshStatus.REFRESH_DATA) {
            videoAdListAdapter.setCollection(new ArrayList<>(Utils.noNull(list)));
            smartRefreshLayout.resetNoMoreData();
        } else {
            videoAdListAdapter.addCollection(new ArrayList<>(Utils.noNull(list)));
        }
        // A page with 0 to 3 items marks the end and stops further load-more; 4 or more keeps
        // load-more enabled.
        Settings.setSmartRefreshNoMore(smartRefreshLayout, CollectionUtils.getSize(list) < 4);
    }
}
