/*
 * Shows a paged product list with pull-to-refresh and load-more. page holds the last requested
 * page number. loadData resets it to 1 and asks the presenter with REFRESH_DATA, and load-more
 * increments it and asks with LOAD_MORE_DATA. The presenter returns results through
 * updateGoodProductList, which either replaces the adapter's items or appends to them. A login
 * event reloads from page 1.
 */
package com.tellebex.module_hand_friends.module.hand_friends;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pribenix.module_hand_friends.R;
import com.tellebex.common_module.base.BaseFragment;
import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.tellebex.common_module.ui.status_view.StatusViewHelper;
import com.tellebex.common_module.utils.Settings;
import com.tellebex.common_service.events.LoginEvent;
import com.tellebex.module_hand_friends.module.hand_friends.adapter.GoodProductAdapter;
import com.tellebex.module_hand_friends.module.hand_friends.bean.SubjectHotBean;
import com.tellebex.module_hand_friends.module.hand_friends.presenter.GoodProductPresenter;
import com.tellebex.module_hand_friends.module.hand_friends.presenter.GoodProductViewer;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.java.CollectionUtils;

public class GoodProductFragment extends BaseFragment
        implements GoodProductViewer {
    @PresenterLifeCycle
    GoodProductPresenter presenter = new GoodProductPresenter(this);

    private GoodProductAdapter mGoodProductAdapter;

    private SmartRefreshLayout smartRefreshLayout;
    private StatusViewHelper statusViewHelper;
    /**
     * Uses 1-based page numbers, and only loadData sets the page back to 1.
     */
    private int page = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.module_hand_friends_fragment_good_product;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = bindView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(mGoodProductAdapter = new GoodProductAdapter(getActivity()));

        StatusViewHelper.Builder statusBuilder = new StatusViewHelper.Builder(findViewById(R.id.status_layout));
        statusBuilder.setHolderRecyclerView(recyclerView);
        // Tapping the empty state reloads from page 1.
        statusBuilder.setEmptyClickListener(v -> loadData());
        statusViewHelper = statusBuilder.build();

        statusViewHelper.hideBackground();

        smartRefreshLayout = bindView(R.id.smartRefreshLayout);
        Settings.setSmartRefreshLayout(smartRefreshLayout);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The pre-increment means the first load-more requests page 2.
                presenter.requestGoodProductList(++page, smartRefreshLayout, RefreshStatus.LOAD_MORE_DATA, statusViewHelper);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    /**
     * Reloads only when the event reports a login, not a logout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        if (event.login) {
            loadData();
        }
    }

    @Override
    protected void loadData() {
        statusViewHelper.statusLoading();
        // The assignment resets page to 1 and passes that 1 to the request.
        presenter.requestGoodProductList(page = 1, smartRefreshLayout, RefreshStatus.REFRESH_DATA, statusViewHelper);
    }

    @Override
    public void updateGoodProductList(List<SubjectHotBean> list, RefreshStatus refreshStatus) {
        // A refresh replaces the items, and resetNoMoreData re-enables load-more after an earlier
        // end of list.
        if (refreshStatus == RefreshStatus.REFRESH_DATA) {
            mGoodProductAdapter.setCollection(list);
            smartRefreshLayout.resetNoMoreData();
        } else {
            mGoodProductAdapter.addCollection(list);
        }
        // An empty page ends load-more. For example, if page 3 returns nothing, no more loading
        // happens until the next refresh resets it.
        if (CollectionUtils.isEmpty(list)) {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

}
