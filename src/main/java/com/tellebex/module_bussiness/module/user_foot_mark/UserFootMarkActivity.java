/*
 * Screen that shows product pages in a two-column grid, followed by recommendations once the
 * products run out, and lets the user select and delete products. Pull-to-refresh reloads from
 * page 1; load-more pages whichever feed dataQueue.status points at, moving from products (0) to
 * recommendations (1) when a product page returns fewer than 10 items. Each presenter callback
 * updates FootMarkMultiDataQueue and hands its merged list to the adapter again. A manage button
 * toggles selection mode on TypeFootMarkAdapterHelper, and a deletion is confirmed in a dialog and
 * applied to the local lists only after the server reports success.
 */
package com.tellebex.module_bussiness.module.user_foot_mark;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pribenix.module_bussiness.R;
import com.tellebex.common_module.base.BaseBarActivity;
import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.tellebex.common_module.ui.status_view.StatusViewHelper;
import com.tellebex.common_module.utils.Settings;
import com.tellebex.module_bussiness.module.user_collect.dialog.DeleteSureDialog;
import com.tellebex.module_bussiness.module.user_foot_mark.adapter.helper.TypeFootMarkAdapterHelper;
import com.tellebex.module_bussiness.module.user_foot_mark.data.FootMarkMultiDataQueue;
import com.tellebex.module_bussiness.module.user_foot_mark.presenter.UserFootMarkPresenter;
import com.tellebex.module_bussiness.module.user_foot_mark.presenter.UserFootMarkViewer;
import com.alterix.common_res.utils.adapter.SimpleGuessLikeRecyclerAdapter;
import com.alterix.common_res.utils.bean.CommodityVo;
import com.alterix.common_res.utils.bean.GuessLikeCommodityVo;

import java.util.List;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.ToastUtil;
import tellebex.common.util_lib.java.CollectionUtils;
import tellebex.common.util_lib.view.Res;

@Route(path = "/bussiness/user_foot_mark")
public class UserFootMarkActivity extends BaseBarActivity implements UserFootMarkViewer {

    @PresenterLifeCycle
    UserFootMarkPresenter presenter = new UserFootMarkPresenter(this);
    private StatusViewHelper statusViewHelper;
    private SmartRefreshLayout smartRefreshLayout;
    private SimpleGuessLikeRecyclerAdapter guessLikeRecyclerAdapter;
    private TypeFootMarkAdapterHelper typeCollectAdapterHelper;
    /**
     * Page counters for the two feeds; loadData sets both to 1 and onLoadMore pre-increments the
     * one that matches dataQueue.status.
     */
    private int userCollectPage;
    private int recommendPage;

    /**
     * Its status is 0 while products are being paged and 1 once paging has moved to
     * recommendations.
     */
    private FootMarkMultiDataQueue dataQueue = new FootMarkMultiDataQueue();

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.module_bussiness_activity_user_collect);
        ARouter.getInstance().inject(this);
        setTitle("我的足迹");
// 列表
        RecyclerView view = bindView(R.id.recyclerView);
        guessLikeRecyclerAdapter = new SimpleGuessLikeRecyclerAdapter(getActivity());
        typeCollectAdapterHelper = new TypeFootMarkAdapterHelper();
        guessLikeRecyclerAdapter.registerAdapterHelper(typeCollectAdapterHelper);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false);
        // Items of view type 520 take one of the two spans and sit two per row; every other type
        // fills the whole row.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = guessLikeRecyclerAdapter.getItemViewType(position);
                if (type == 520) return 1;
                return 2;
            }
        });
        view.setLayoutManager(manager);
        view.setAdapter(guessLikeRecyclerAdapter);
        smartRefreshLayout = bindView(R.id.smartRefreshLayout);

        Settings.setSmartRefreshLayout(smartRefreshLayout);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Pre-increment means the first load-more after a refresh asks for page 2 of the
                // active feed.
                if (dataQueue.status == 0) {
                    presenter.getUserCollect(++userCollectPage, smartRefreshLayout, RefreshStatus.LOAD_MORE_DATA, statusViewHelper);
                } else if (dataQueue.status == 1) {
                    presenter.getRecommendList(++recommendPage, smartRefreshLayout, RefreshStatus.LOAD_MORE_DATA);
                }
            }
        });
// 状态页面
        StatusViewHelper.Builder builder = new StatusViewHelper.Builder(findViewById(R.id.status_layout));
        builder.setHolderRecyclerView(view);
        builder.setEmptyText("请求出错啦~");
        // Tapping the error view retries by running the full refresh.
        builder.setEmptyClickListener(view1 -> loadData());
        statusViewHelper = builder.build();
        statusViewHelper.hideBackground();

        // 管理
        initOptionBtn();
    }

    /**
     * Sets the manage controls to their idle state (label "管理", bottom bar hidden, select-all off)
     * before wiring the clicks.
     */
    private void initOptionBtn() {
        final ViewHolder viewHolder = getViewHolder();
        // The select-all icon's selected flag is the single source of truth: it is flipped first,
        // and the new value then selects or clears every item.
        viewHolder.setClickListener(R.id.lin_delete_all, v -> {
            View allSelect = bindView(R.id.iv_user_select_all);
            allSelect.setSelected(!allSelect.isSelected());
            selectAllList(allSelect.isSelected());
        });
        viewHolder.setClickListener(R.id.tv_user_delete, v -> {
            deleteUserSelect();
        });
        viewHolder.setText(R.id.action_menu, "管理");
        viewHolder.setTextColor(R.id.action_menu, Res.color(R.color.module_bussiness_color_33));
        viewHolder.setSelected(R.id.iv_user_select_all, false);
        viewHolder.setVisible(R.id.rel_delete_bottom, false);
        // Manage mode is read from the helper's isShowSelect. Leaving it also resets the
        // select-all icon and clears the selection, so nothing stays selected while the checkboxes
        // are hidden.
        viewHolder.setClickListener(R.id.action_menu, v -> {
            if (!typeCollectAdapterHelper.isShowSelect()) {
                viewHolder.setVisible(R.id.rel_delete_bottom, true);
                viewHolder.setText(R.id.action_menu, "完成");
                viewHolder.setTextColor(R.id.action_menu, Res.color(R.color.lb_cm_red));
                showListSelect(true);
            } else {
                viewHolder.setVisible(R.id.rel_delete_bottom, false);
                viewHolder.setText(R.id.action_menu, "管理");
                viewHolder.setTextColor(R.id.action_menu, Res.color(R.color.module_bussiness_color_33));
                viewHolder.setSelected(R.id.iv_user_select_all, false);
                showListSelect(false);
                selectAllList(false);
            }
        });
    }

    /**
     * With nothing selected only a toast appears; otherwise the confirm dialog opens.
     */
    private void deleteUserSelect() {
        if (CollectionUtils.isEmpty(typeCollectAdapterHelper.getSelectedList())) {
            ToastUtil.showToast("请选择商品");
        } else {
            // The selection is read when confirm is tapped, not when the dialog opens.
            new DeleteSureDialog(getActivity(), v1 -> {
                presenter.deleteUserSelect(typeCollectAdapterHelper.getSelectedList());
            }).show();
        }

    }

    /**
     * Select-all hands the helper the queue's own header list, so it covers only the products
     * loaded so far and not pages still unfetched.
     */
    private void selectAllList(boolean selected) {
        typeCollectAdapterHelper.setSelectSet(selected ? dataQueue.getHeaderList() : null);
    }

    private void showListSelect(boolean show) {
        typeCollectAdapterHelper.setShowSelect(show);
    }

    /**
     * Used both by pull-to-refresh and by the error view's retry; it puts paging back on products
     * and restarts both counters at 1.
     */
    @Override
    protected void loadData() {
        dataQueue.status = 0;
        statusViewHelper.statusLoading();
        recommendPage = 1;
        presenter.getUserCollect(userCollectPage = 1, smartRefreshLayout, RefreshStatus.REFRESH_DATA, statusViewHelper);
    }

    /**
     * A refresh replaces the products and clears the no-more-data flag; a load-more appends. In
     * both cases the adapter gets a freshly merged list.
     */
    @Override
    public void setUserFootMarkInfo(List<CommodityVo> data, RefreshStatus refreshStatus) {
        if (refreshStatus == RefreshStatus.REFRESH_DATA) {
            dataQueue.setHeaderList(data);
            guessLikeRecyclerAdapter.setCollection(dataQueue.getMergeList());
            smartRefreshLayout.resetNoMoreData();
        } else {
            dataQueue.addHeaderList(data);
            guessLikeRecyclerAdapter.setCollection(dataQueue.getMergeList());
        }
        // A page shorter than 10 items is taken as the last one. Example: 7 items switch status to
        // 1 and request recommendations page 1, while a full page of 10 keeps status 0 so the next
        // load-more asks for the next product page.
        if (CollectionUtils.getSize(data) < 10) { // 已经到头了
            dataQueue.status = 1;
            presenter.getRecommendList(recommendPage = 1, smartRefreshLayout, RefreshStatus.REFRESH_DATA);
            // Load-more stays off until the first recommendation page arrives and setRecommendInfo
            // turns it back on.
            smartRefreshLayout.setEnableLoadMore(false);
        }
        bindView(R.id.action_menu, !CollectionUtils.isEmpty(dataQueue.getHeaderList()));
    }

    /**
     * A recommendation refresh replaces the list and turns load-more back on; a later page
     * appends. An empty page marks the layout as having no more data.
     */
    @Override
    public void setRecommendInfo(List<GuessLikeCommodityVo> data, RefreshStatus refreshStatus) {
        if (refreshStatus == RefreshStatus.REFRESH_DATA) {
            dataQueue.setRecommendList(data);
            guessLikeRecyclerAdapter.setCollection(dataQueue.getMergeList());
            smartRefreshLayout.setEnableLoadMore(true);
            smartRefreshLayout.resetNoMoreData();
        } else {
            dataQueue.addRecommendList(data);
            guessLikeRecyclerAdapter.setCollection(dataQueue.getMergeList());
        }
        // 没有更多数据
        Settings.setSmartRefreshNoMore(smartRefreshLayout, CollectionUtils.isEmpty(data));
    }

    /**
     * Runs only after the server confirms the delete, so the local lists change only for a
     * successful request.
     */
    @Override
    public void setDeleteResult() {
        // Reads the helper's selection before its removeAllSelectedData runs, and removes the same
        // items from the queue's header list.
        dataQueue.getHeaderList().removeAll(typeCollectAdapterHelper.getSelectedList());
        typeCollectAdapterHelper.removeAllSelectedData();
        // The adapter is rebuilt only when no products remain, so the merged list can show its
        // empty state, and the manage button and delete bar are turned off.
        if (CollectionUtils.isEmpty(dataQueue.getHeaderList())) {
            guessLikeRecyclerAdapter.setCollection(dataQueue.getMergeList());
            bindView(R.id.action_menu, false);
            bindView(R.id.rel_delete_bottom, false);
        }
    }
}
