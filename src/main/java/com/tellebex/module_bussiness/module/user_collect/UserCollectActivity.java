/*
 * Shows the user's collected commodities followed by a recommendation list in one two-column grid,
 * with a manage mode for deleting several items at once. The presenter fetches data and calls back
 * setUserCollectInfo and setRecommendInfo, which store the results in a CollectMultiDataQueue and
 * push its merged list to the shared adapter. dataQueue.status decides which list load-more pages:
 * 0 pages collections, and 1 pages recommendations once a collection page returns fewer than ten
 * items. Selection lives in TypeCollectAdapterHelper, deletion is confirmed in a dialog and sent
 * through the presenter, and setDeleteResult removes the chosen items locally.
 */
package com.tellebex.module_bussiness.module.user_collect;

import android.app.Activity;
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
import com.tellebex.module_bussiness.event.RefreshCollectEvent;
import com.tellebex.module_bussiness.module.user_collect.adapter.helper.TypeCollectAdapterHelper;
import com.tellebex.module_bussiness.module.user_collect.data.CollectMultiDataQueue;
import com.tellebex.module_bussiness.module.user_collect.dialog.DeleteSureDialog;
import com.tellebex.module_bussiness.module.user_collect.presenter.UserCollectPresenter;
import com.tellebex.module_bussiness.module.user_collect.presenter.UserCollectViewer;
import com.alterix.common_res.utils.adapter.SimpleGuessLikeRecyclerAdapter;
import com.alterix.common_res.utils.bean.CommodityVo;
import com.alterix.common_res.utils.bean.GuessLikeCommodityVo;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.ToastUtil;
import tellebex.common.util_lib.java.CollectionUtils;
import tellebex.common.util_lib.view.Res;

@Route(path = "/bussiness/user_collect")
public class UserCollectActivity extends BaseBarActivity implements UserCollectViewer {

    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Built in setView, so loadData, which calls statusLoading on it, must not run before setView.
     */
    private StatusViewHelper statusViewHelper;
    private SimpleGuessLikeRecyclerAdapter guessLikeRecyclerAdapter;
    private TypeCollectAdapterHelper typeCollectAdapterHelper;
    @PresenterLifeCycle
    UserCollectPresenter presenter;
    /**
     * Current page of collections; load-more pre-increments it, so after the first load (page 1)
     * the next request asks for page 2.
     */
    private int userCollectPage;
    /**
     * Current recommendation page, reset to 1 by loadData and again whenever a short collection
     * page switches to recommendations.
     */
    private int recommendPage;
    /**
     * Holds the collection (header) list and the recommendation list, and its status field tells
     * load-more which of the two to page.
     */
    private CollectMultiDataQueue dataQueue;

    public UserCollectActivity() {
        this.presenter = new UserCollectPresenter(this);
        this.dataQueue = new CollectMultiDataQueue();
    }

    @Override
    public Activity getActivity() {
        return super.getActivity();
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);

        setContentView(R.layout.module_bussiness_activity_new_user_collect);
        setTitle("我的收藏");

        RecyclerView recyclerView = bindView(R.id.recyclerView);

        guessLikeRecyclerAdapter = new SimpleGuessLikeRecyclerAdapter(getActivity());
        typeCollectAdapterHelper = new TypeCollectAdapterHelper();
        // Collection rows are drawn by the helper. The helper needs the adapter bound through
        // bindMultiAdapter before its notify and remove methods work.
        guessLikeRecyclerAdapter.registerAdapterHelper(typeCollectAdapterHelper);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // view type 520 takes one of the two columns, everything else the full row
                if (guessLikeRecyclerAdapter.getItemViewType(position) == 520) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(guessLikeRecyclerAdapter);

        smartRefreshLayout = bindView(R.id.smartRefreshLayout);
        Settings.setSmartRefreshLayout(smartRefreshLayout);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (dataQueue.status == 0) {
                    // Collections are still paging, so the status view helper is passed along with
                    // the next collection page.
                    presenter.getUserCollect(++userCollectPage, smartRefreshLayout, RefreshStatus.LOAD_MORE_DATA, statusViewHelper);
                } else if (dataQueue.status == 1) {
                    // Collections ran out, so load-more now pages recommendations.
                    presenter.getRecommendList(++recommendPage, smartRefreshLayout, RefreshStatus.LOAD_MORE_DATA);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh restarts from the first collection page and drops any
                // recommendation paging.
                loadData();
            }
        });


        StatusViewHelper.Builder builder = new StatusViewHelper.Builder(findViewById(R.id.status_layout));
        builder.setHolderRecyclerView(recyclerView);
        builder.setEmptyText("请求出错啦~");
        // Tapping the empty or error view retries the full load.
        builder.setEmptyClickListener(v -> loadData());
        statusViewHelper = builder.build();
        statusViewHelper.hideBackground();

        initOptionBtn();
    }

    private void initOptionBtn() {
        ViewHolder holder = getViewHolder();
        holder.setClickListener(R.id.lin_delete_all, v -> {
            // The select-all icon's selected state is flipped first and then mirrored into the
            // helper: selected selects every collection item, unselected clears the set.
            View ivSelectAll = bindView(R.id.iv_user_select_all);
            ivSelectAll.setSelected(!ivSelectAll.isSelected());
            selectAllList(ivSelectAll.isSelected());
        });
        holder.setClickListener(R.id.tv_user_delete, v -> deleteUserSelect());

        holder.setText(R.id.action_menu, "管理");
        holder.setTextColor(R.id.action_menu, Res.color(R.color.module_bussiness_color_33));
        holder.setClickListener(R.id.action_menu, v -> {
            // Entering manage mode shows the bottom delete bar and the row checkboxes. Leaving it
            // also resets the select-all icon and clears the selection, so no stale selection
            // survives into the next manage session.
            if (!typeCollectAdapterHelper.isShowSelect()) {
                // 展示
                holder.setVisible(R.id.rel_delete_bottom, true);
                holder.setText(R.id.action_menu, "完成");
                holder.setTextColor(R.id.action_menu, Res.color(R.color.lb_cm_red));

                showListSelect(true);
            } else {
                // 隐藏
                holder.setVisible(R.id.rel_delete_bottom, false);
                holder.setText(R.id.action_menu, "管理");
                holder.setSelected(R.id.iv_user_select_all, false);
                holder.setTextColor(R.id.action_menu, Res.color(R.color.module_bussiness_color_33));

                showListSelect(false);
                selectAllList(false);
            }
        });
    }

    private void deleteUserSelect() {
        if (CollectionUtils.isEmpty(typeCollectAdapterHelper.getSelectedList())) {
            ToastUtil.showToast("请选择商品");
        } else {
            // The deletion request is sent only on confirm, and the selection is read at that
            // moment, so changes made while the dialog is open are included.
            new DeleteSureDialog(getActivity(), v -> {
                presenter.deleteUserSelect(typeCollectAdapterHelper.getSelectedList());
            }).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCollectEvent(RefreshCollectEvent event) {
        loadData();
    }

    private void selectAllList(boolean selectAll) {
        // setSelectSet clears before adding, so passing null deselects everything rather than
        // keeping the old selection.
        typeCollectAdapterHelper.setSelectSet(selectAll ? dataQueue.getHeaderList() : null);
    }

    private void showListSelect(boolean essList) {
        typeCollectAdapterHelper.setShowSelect(essList);
    }

    @Override
    protected void loadData() {
        // Status goes back to 0 before fetching, so later load-more requests page collections
        // again.
        dataQueue.status = 0;
        statusViewHelper.statusLoading();
        recommendPage = 1;
        presenter.getUserCollect(userCollectPage = 1, smartRefreshLayout, RefreshStatus.REFRESH_DATA, statusViewHelper);
    }

    @Override
    public void setUserCollectInfo(List<CommodityVo> data, RefreshStatus status) {
        if (status == RefreshStatus.REFRESH_DATA) {
            dataQueue.setHeaderList(data);
            guessLikeRecyclerAdapter.setCollection(dataQueue.getMergeList());
            smartRefreshLayout.resetNoMoreData();
        } else {
            dataQueue.addHeaderList(data);
            guessLikeRecyclerAdapter.setCollection(dataQueue.getMergeList());
        }
        if (CollectionUtils.getSize(data) < 10) {
            dataQueue.status = 1;
            presenter.getRecommendList(recommendPage = 1, smartRefreshLayout, RefreshStatus.REFRESH_DATA);
            smartRefreshLayout.setEnableLoadMore(false);
        }

        // The flag is whether any collected item exists, so the manage menu follows the collection
        // list and ignores recommendations.
        bindView(R.id.action_menu, !CollectionUtils.isEmpty(dataQueue.getHeaderList()));
    }

    @Override
    public void setRecommendInfo(List<GuessLikeCommodityVo> data, RefreshStatus status) {
        if (status == RefreshStatus.REFRESH_DATA) {
            dataQueue.setRecommendList(data);
            guessLikeRecyclerAdapter.setCollection(dataQueue.getMergeList());
            smartRefreshLayout.setEnableLoadMore(true);
            smartRefreshLayout.resetNoMoreData();
        } else {
            dataQueue.addRecommendList(data);
            guessLikeRecyclerAdapter.setCollection(dataQueue.getMergeList());
        }
        Settings.setSmartRefreshNoMore(smartRefreshLayout, CollectionUtils.isEmpty(data));
    }

    @Override
    public void setDeleteResult() {
        // The selection must be read before removeAllSelectedData, which clears it. Items are
        // matched by CommodityVo equality.
        dataQueue.getHeaderList().removeAll(typeCollectAdapterHelper.getSelectedList());
        typeCollectAdapterHelper.removeAllSelectedData();
        // When collections remain, the helper has already edited the adapter list in place. Only
        // an empty list rebuilds the merged list and hides the manage menu and delete bar.
        if (CollectionUtils.isEmpty(dataQueue.getHeaderList())) {
            guessLikeRecyclerAdapter.setCollection(dataQueue.getMergeList());
            bindView(R.id.action_menu, false);
            bindView(R.id.rel_delete_bottom, false);
        }
    }

}
