/*
 * Shows a paged list of messages of one type, with the type and title coming from router extras.
 * setView injects those extras and builds the list, the empty-state helper and the refresh layout.
 * loadData resets to page 1, asks for the first page and marks the whole type as read, while
 * load-more asks for the next page. The presenter answers through updateMessageList, which
 * replaces the list on refresh and appends to it on load-more.
 */
package com.tellebex.module_message;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tellebex.common_module.base.BaseBarActivity;
import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.tellebex.common_module.ui.status_view.StatusViewHelper;
import com.tellebex.common_module.utils.Settings;
import com.tellebex.module_message.adapter.MessageRecyclerAdapter;
import com.tellebex.module_message.http.Http;
import com.tellebex.module_message.presenter.MessageListPresenter;
import com.tellebex.module_message.presenter.MessageListViewer;

import java.util.List;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.simplify.adapter.multi.IMultiData;
import tellebex.common.util_lib.java.CollectionUtils;
import tellebex.common.util_lib.java.TextUtil;

@Route(path = "/message/list_page")
public class MessageListActivity extends BaseBarActivity implements MessageListViewer {
    @PresenterLifeCycle
    MessageListPresenter presenter = new MessageListPresenter(this);
    /**
     * Null when the extra is missing; it is passed unchanged to the presenter and to the mark-read
     * call.
     */
    @Autowired(name = "messageType")
    public String messageType;
    @Autowired(name = "title")
    public String title;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Page of the latest request: 1 after loadData, and raised before each load-more request.
     */
    private int page;
    private StatusViewHelper statusViewHelper;
    private MessageRecyclerAdapter messageListAdapter;

    @Override
    public Activity getActivity() {
        return super.getActivity();
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.module_message_activity_message_list);
        // Must run before title and messageType are read below, or both would still be null.
        ARouter.getInstance().inject(this);
        // The fallback title also feeds the empty text, giving "暂无消息列表".
        if (TextUtil.isEmpty(title)) {
            title = "消息列表";
        }
        setTitle(title);
        RecyclerView recyclerView = bindView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        messageListAdapter = new MessageRecyclerAdapter(getActivity());
        recyclerView.setAdapter(messageListAdapter);

        StatusViewHelper.Builder statusBuild = new StatusViewHelper.Builder(findViewById(R.id.status_layout));
        statusBuild.setHolderRecyclerView(recyclerView);
        statusBuild.setEmptyText("暂无" + title);
        statusBuild.setEmptyResourceId(R.drawable.module_message_ic_empty_icon);
        // Tapping the empty state reloads from page 1.
        statusBuild.setEmptyClickListener(v -> loadData());
        statusViewHelper = statusBuild.build();
        statusViewHelper.setBackgroundColor(Color.WHITE);
        smartRefreshLayout = bindView(R.id.smartRefreshLayout);
        Settings.setSmartRefreshLayout(smartRefreshLayout);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The pre-increment means the first load-more after a refresh asks for page 2.
                presenter.requestMessageList(++page, messageType, smartRefreshLayout, RefreshStatus.LOAD_MORE_DATA, statusViewHelper);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        // Shows the loading state before the request; the presenter receives the helper so it can
        // update the state when the request returns.
        statusViewHelper.statusLoading();
        page = 1;
        presenter.requestMessageList(page, messageType, smartRefreshLayout, RefreshStatus.REFRESH_DATA, statusViewHelper);
        // Marks the whole type as read on every load and refresh, without waiting for the list
        // request.
        Http.messageAllRead(messageType).execute();
    }

    @Override
    public void updateMessageList(List<IMultiData> list, RefreshStatus refreshStatus) {
        if (refreshStatus == RefreshStatus.REFRESH_DATA) {
            messageListAdapter.setCollection(list);
            // After a refresh, the earlier no-more-data flag is cleared so load-more works again.
            smartRefreshLayout.resetNoMoreData();
        } else {
            messageListAdapter.addCollection(list);
        }
        // Any empty page, whether from a refresh or a load-more, turns off further loading until
        // the next refresh.
        Settings.setSmartRefreshNoMore(smartRefreshLayout, CollectionUtils.isEmpty(list));
    }
}
