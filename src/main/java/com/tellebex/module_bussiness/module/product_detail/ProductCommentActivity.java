/*
 * Shows a paged, pull-to-refresh list of comments for one item, whose id arrives through ARouter
 * injection. setView injects the route extras and builds the list, the status view and the refresh
 * listeners. loadData and the refresh gesture restart from page 1, while load-more asks for the
 * next page. The presenter receives the page number, item id, refresh layout, status helper and a
 * RefreshStatus. Its results come back through updateCommentList, which replaces or appends rows
 * according to that status.
 */
package com.tellebex.module_bussiness.module.product_detail;

import android.app.Activity;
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
import com.pribenix.module_bussiness.R;
import com.tellebex.common_module.base.BaseBarActivity;
import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.tellebex.common_module.ui.status_view.StatusViewHelper;
import com.tellebex.common_module.utils.Settings;
import com.tellebex.module_bussiness.bean.CommentDetailBean;
import com.tellebex.module_bussiness.module.product_detail.adapter.ProductCommentAdapter;
import com.tellebex.module_bussiness.module.product_detail.presenter.ProductCommentPresenter;
import com.tellebex.module_bussiness.module.product_detail.presenter.ProductCommentViewer;

import java.util.List;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.java.CollectionUtils;

@Route(path = "/bussiness/product_comment")
public class ProductCommentActivity extends BaseBarActivity implements ProductCommentViewer {
    @Autowired(name = "itemId")
    public String itemId;
    @Autowired(name = "source")
    public int source;
    @PresenterLifeCycle
    ProductCommentPresenter presenter = new ProductCommentPresenter(this);

    private SmartRefreshLayout smartRefreshLayout;
    private StatusViewHelper statusViewHelper;
    /**
     * Last page number requested; loadData resets it to 1 and each load-more pre-increments it.
     */
    private int page;

    private ProductCommentAdapter productCommentAdapter;

    /**
     * Returns the activity itself after calling the base implementation, whose result is
     * discarded.
     */
    @Override
    public Activity getActivity() {
        super.getActivity();
        return this;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        // Runs first so itemId and source are filled from the intent before any request uses
        // itemId.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.module_bussiness_activity_product_comment);
        setTitle("商品评论");

        RecyclerView recyclerView = bindView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        productCommentAdapter = new ProductCommentAdapter(getActivity());
        recyclerView.setAdapter(productCommentAdapter);
        StatusViewHelper.Builder builder = new StatusViewHelper.Builder(findViewById(R.id.status_layout));
        builder.setHolderRecyclerView(recyclerView);
        builder.setEmptyText("暂时还没有消息~");
        builder.setEmptyResourceId(R.drawable.lb_cm_empty_default_icon);
        // Tapping the empty view retries by reloading from page 1.
        builder.setEmptyClickListener(v -> {
            loadData();
        });
        statusViewHelper = builder.build();
        smartRefreshLayout = bindView(R.id.smartRefreshLayout);
        Settings.setSmartRefreshLayout(smartRefreshLayout);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The pre-increment means the first load-more after a refresh requests page 2, and
                // page keeps that value.
                presenter.requestCommentList(++page, itemId, smartRefreshLayout, RefreshStatus.LOAD_MORE_DATA, statusViewHelper);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        // Uses statusViewHelper and smartRefreshLayout, which setView creates, so this must run
        // after setView.
        statusViewHelper.statusLoading();
        page = 1;
        presenter.requestCommentList(page, itemId, smartRefreshLayout, RefreshStatus.REFRESH_DATA, statusViewHelper);
    }

    @Override
    public void updateCommentList(List<CommentDetailBean> list, RefreshStatus status) {
        // A refresh replaces the rows and clears the no-more flag so that load-more is allowed
        // again.
        if (status == RefreshStatus.REFRESH_DATA) {
            productCommentAdapter.setCollection(list);
            smartRefreshLayout.resetNoMoreData();
        } else {
            productCommentAdapter.addCollection(list);
        }
        // A page of two or fewer items marks the end: for example, 2 items returned sets no-more,
        // while 3 leaves loading enabled.
        Settings.setSmartRefreshNoMore(smartRefreshLayout, CollectionUtils.getSize(list) <= 2);
    }
}
