/*
 * Shows one paged list of material items whose category comes from the "type" argument, with
 * pull-to-refresh and load-more. setView builds the list, the status view and the refresh
 * listeners. loadData and onRefresh reset the page to 1 and ask the presenter for the first page,
 * while onLoadMore asks for the next one. The presenter gets the refresh layout and status helper
 * and calls back updateMaterialList, which replaces the adapter's data on REFRESH_DATA and appends
 * on LOAD_MORE_DATA.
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
import com.tellebex.module_hand_friends.module.hand_friends.adapter.MaterialAdapter;
import com.tellebex.module_hand_friends.module.hand_friends.bean.DayRecommendVo;
import com.tellebex.module_hand_friends.module.hand_friends.presenter.MaterialContentPresenter;
import com.tellebex.module_hand_friends.module.hand_friends.presenter.MaterialContentViewer;

import java.util.List;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.java.CollectionUtils;

/**
 * Description : 素材内容
 */
public class MaterialContentFragment extends BaseFragment
        implements MaterialContentViewer {
    @PresenterLifeCycle
    MaterialContentPresenter presenter = new MaterialContentPresenter(this);
    // 显示状态
    private StatusViewHelper statusViewHelper;
    // 素材列表
    private MaterialAdapter materialAdapter;
    // 刷新
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Request type read from the arguments in setView; MaterialFragmentPagerAdapter passes 0 or 1
     * here.
     */
    private int type;
    // 页数
    private int page = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.module_hand_friends_fragment_material_content;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        // 获取参数
        type = getNoNullArguments().getInt("type");
        // 初始化素材列表
        RecyclerView recyclerView = bindView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        materialAdapter = new MaterialAdapter(getActivity());
        recyclerView.setAdapter(materialAdapter);
        // 显示状态控制部分
        StatusViewHelper.Builder builder = new StatusViewHelper.Builder(findViewById(R.id.status_layout));
        builder.setHolderRecyclerView(recyclerView);
        // Tapping the empty view retries from page 1 through loadData.
        builder.setEmptyClickListener(view -> loadData());
        // 背景颜色
        statusViewHelper = builder.build();
        statusViewHelper.hideBackground();

        // 刷新配置
        smartRefreshLayout = bindView(R.id.smartRefreshLayout);
        Settings.setSmartRefreshLayout(smartRefreshLayout);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {// 加载更多
                // ++page moves the counter before the call, e.g. from 1 to 2, and LOAD_MORE_DATA
                // makes updateMaterialList append instead of replace.
                presenter.requestMaterialList(++page, type, smartRefreshLayout, RefreshStatus.LOAD_MORE_DATA, statusViewHelper);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {// 刷新
                // Pull-to-refresh takes the same path as the first load, so it also shows the
                // loading view and restarts at page 1.
                loadData();
            }
        });
    }

    /**
     * Shows the loading view and requests page 1; the assignment page = 1 inside the call resets
     * the counter so later load-more calls continue from 2.
     */
    @Override
    protected void loadData() {
        // 显示加载中图
        statusViewHelper.statusLoading();
        // 网络请求
        presenter.requestMaterialList(page = 1, type, smartRefreshLayout, RefreshStatus.REFRESH_DATA, statusViewHelper);
    }

    /**
     * 更新素材列表
     *
     * @param status 刷新状态
     */
    @Override
    public void updateMaterialList(List<DayRecommendVo> data, RefreshStatus status) {
        if (status == RefreshStatus.REFRESH_DATA) {// 刷新数据
            materialAdapter.setCollection(data);
            // Clears a no-more-data state left by an earlier exhausted list, so load-more works
            // again after a refresh.
            smartRefreshLayout.resetNoMoreData();
        } else {// 加载更多
            // Appends the page; after either branch an empty page marks the layout as having no
            // more data.
            materialAdapter.addCollection(data);
        }
        // 判断刷新状态
        Settings.setSmartRefreshNoMore(smartRefreshLayout, CollectionUtils.isEmpty(data));
    }
}
