/*
 * Shows the user's product browsing history as a panel that slides up over a fading background and
 * slides away again before the activity finishes. setView builds the list, the status helper for
 * empty and loading states, and the pull-to-refresh layout, then starts the entry animation.
 * loadData and onLoadMore both call presenter.requestBrowseList with the shared page counter, the
 * refresh layout and the status helper. Results come back through setUserBrowseInfo, which
 * replaces or appends adapter data according to the RefreshStatus passed with the request. Back
 * presses and the close button both lead to the dismiss animation, which ends the activity.
 */
package com.tellebex.module_bussiness.module.product_detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pribenix.module_bussiness.R;
import com.tellebex.common_module.base.BaseActivity;
import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.tellebex.common_module.ui.status_view.StatusViewHelper;
import com.tellebex.common_module.utils.Settings;
import com.tellebex.module_bussiness.module.product_detail.adapter.UserFootMarkAdapter;
import com.tellebex.module_bussiness.module.product_detail.presenter.ProductDetailFootMarkPresenter;
import com.tellebex.module_bussiness.module.product_detail.presenter.ProductDetailFootMarkViewer;
import com.alterix.common_res.utils.bean.CommodityVo;

import java.util.List;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.device.DensityUtil;
import tellebex.common.util_lib.java.CollectionUtils;

@Route(path = "/bussiness/product_foot_mark")
public class ProductDetailFootMarkActivity extends BaseActivity implements ProductDetailFootMarkViewer {

    /**
     * Created with this viewer when the field is initialised, so it already exists when setView
     * registers the listeners that call it.
     */
    @PresenterLifeCycle
    ProductDetailFootMarkPresenter presenter = new ProductDetailFootMarkPresenter(this);

    private SmartRefreshLayout smartRefreshLayout;
    private UserFootMarkAdapter userFootMarkAdapter;
    private StatusViewHelper statusViewHelper;
    /**
     * Last page requested. loadData sets it to 1 and each load-more pre-increments it, so after a
     * refresh the first load-more asks for page 2.
     */
    private int page;
    /**
     * Set on the first back press so that more presses during the dismiss animation do not start
     * it again; nothing resets it because the activity finishes when that animation ends.
     */
    private boolean isDismiss = false;

    /**
     * Returns this activity, which setView passes as the Context for the layout manager and the
     * adapter.
     */
    @Override
    public Activity getActivity() {
        super.getActivity();
        return this;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.module_bussiness_activity_product_detail_foot_mark);
        ARouter.getInstance().inject(this);
        // The entry animation starts before the list is built, and the close button stays unwired
        // until the animation ends.
        doShowAnim();
        RecyclerView recyclerView = bindView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        userFootMarkAdapter = new UserFootMarkAdapter(getActivity());
        recyclerView.setAdapter(userFootMarkAdapter);

        StatusViewHelper.Builder builder = new StatusViewHelper.Builder(findViewById(R.id.status_layout));
        builder.setHolderRecyclerView(recyclerView);
        builder.setEmptyText("暂无浏览记录");
        builder.setEmptyResourceId(R.drawable.module_bussiness_ic_foot_mark_empty);
        // Tapping the empty state runs a fresh first-page load.
        builder.setEmptyClickListener(view -> loadData());
        statusViewHelper = builder.build();
        statusViewHelper.hideBackground();

        smartRefreshLayout = bindView(R.id.smartRefreshLayout);
        Settings.setSmartRefreshLayout(smartRefreshLayout);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Pre-increment asks for the page after the last one requested, and LOAD_MORE_DATA
                // makes setUserBrowseInfo append rather than replace.
                presenter.requestBrowseList(++page, smartRefreshLayout, RefreshStatus.LOAD_MORE_DATA, statusViewHelper);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        // Shows the loading state, then resets the counter to 1 inside the call so the presenter
        // gets page 1 with REFRESH_DATA. This is the path for the first load, pull-to-refresh and
        // the empty-state tap.
        statusViewHelper.statusLoading();
        presenter.requestBrowseList(page = 1, smartRefreshLayout, RefreshStatus.REFRESH_DATA, statusViewHelper);
    }

    @Override
    public void onBackPressed() {
        if (!isDismiss) {
            isDismiss = true;
            doDismissAnim();
        }
    }

    @Override
    public void setUserBrowseInfo(List<CommodityVo> result, RefreshStatus refreshStatus) {
        // REFRESH_DATA replaces the list and clears the no-more flag so load-more works again
        // after an earlier end; any other status appends.
        if (refreshStatus == RefreshStatus.REFRESH_DATA) {
            userFootMarkAdapter.setCollection(result);
            smartRefreshLayout.resetNoMoreData();
        } else {
            userFootMarkAdapter.addCollection(result);
        }
        // A response of two items or fewer marks the list as ended: a page of 2 stops further
        // load-more, while a page of 3 keeps it on.
        Settings.setSmartRefreshNoMore(smartRefreshLayout, CollectionUtils.getSize(result) <= 2);
    }

    private void doShowAnim() {
        // Fades the background in and slides the content from 500dp below up to its resting place,
        // both over 350 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(bindView(R.id.view_background), "alpha", 0.0F, 1.0F);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(bindView(R.id.lin_content), "translationY",
                DensityUtil.dip2px(500), 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator, animator1);
        animatorSet.setDuration(350);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The close button is switched on through bindView(..., true) and given its
                // handler only here, so it cannot start a dismiss while the panel is still sliding
                // in.
                bindView(R.id.iv_close, true);
                bindView(R.id.iv_close, v -> onBackPressed());
            }
        });
        animatorSet.start();
    }

    private void doDismissAnim() {
        // Switches the close button off first, then reverses the entry: the background fades out
        // and the content slides 500dp down over 300 ms.
        bindView(R.id.iv_close, false);
        ObjectAnimator animator = ObjectAnimator.ofFloat(bindView(R.id.view_background), "alpha", 1.0F, 0.0F);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(bindView(R.id.lin_content), "translationY",
                0, DensityUtil.dip2px(500));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator, animator1);
        animatorSet.setDuration(300);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Sets the window transition to none because the panel has already animated out.
                // finish runs only after the animation so the slide stays visible.
                overridePendingTransition(0, 0);
                finish();
            }
        });
        animatorSet.start();
    }
}
