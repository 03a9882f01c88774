/*
 * Shows a paged list of fund records, with withdrawing and accumulated totals, filtered by an
 * event type chosen from a popup. Paging state lives in page and eventType. loadData resets page
 * to 1 and replaces the list, while load-more increments page and appends. The type list is
 * fetched on the first tap of the type selector and cached in typeList. Picking a type stores its
 * id and reloads from page 1. isAddFunds, taken from the route, selects the title and is passed to
 * the adapter and to every presenter request.
 */
package com.alterix.module_my.module.withdraw;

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
import com.tellebex.common_module.base.BaseBarActivity;
import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.tellebex.common_module.ui.status_view.StatusViewHelper;
import com.tellebex.common_module.utils.MoneyUtils;
import com.tellebex.common_module.utils.Settings;
import com.alterix.module_my.R;
import com.alterix.module_my.bean.CaptialDetailBean;
import com.alterix.module_my.bean.EventTypeBean;
import com.alterix.module_my.module.withdraw.adapter.CapitalDetailAdapter;
import com.alterix.module_my.module.withdraw.dialog.CapitalTypeSelectPopupWindow;
import com.alterix.module_my.module.withdraw.presenter.CapitalDetailPresenter;
import com.alterix.module_my.module.withdraw.presenter.CapitalDetailViewer;

import java.util.ArrayList;
import java.util.List;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.device.DensityUtil;
import tellebex.common.util_lib.java.CollectionUtils;

/**
 * 资金明细
 */
@Route(path = "/user/my_capital_detail")
public class CapitalDetailActivity extends BaseBarActivity implements
        CapitalDetailViewer {

    @PresenterLifeCycle
    CapitalDetailPresenter presenter = new CapitalDetailPresenter(this);
    @Autowired(name = "isAddFunds")
    public boolean isAddFunds;

    private StatusViewHelper statusViewHelper;
    private SmartRefreshLayout smartRefreshLayout;
    private CapitalDetailAdapter capitalDetailAdapter;

    /**
     * The last requested page number, which is 1 after every reload; load-more pre-increments it,
     * so the first load-more asks for page 2.
     */
    private int page;
    /**
     * The selected event type id, which stays 0 until a type is picked and is sent with every list
     * request.
     */
    private int eventType;
    /**
     * A cache of event types; while it is empty, a tap on the selector requests the list instead
     * of opening the popup.
     */
    private ArrayList<EventTypeBean> typeList = new ArrayList<>();

    @Override
    public Activity getActivity() {
        return super.getActivity();
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        // Route extras must be injected before isAddFunds picks the title and is handed to the
        // adapter in initView.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.module_my_activity_capital_detail);
        setTitle(isAddFunds ? "中快加款资金明细" : "资金明细");
        initView();
    }

    private void initView() {
        RecyclerView recyclerView = bindView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        capitalDetailAdapter = new CapitalDetailAdapter(getActivity(), isAddFunds);
        recyclerView.setAdapter(capitalDetailAdapter);

        StatusViewHelper.Builder builder = new StatusViewHelper.Builder(findViewById(R.id.status_layout));
        builder.setHolderRecyclerView(recyclerView);
        builder.setEmptyText("暂无资金明细~");
        // Tapping the empty state reloads from page 1 with the current type.
        builder.setEmptyClickListener(v -> {
            loadData();
        });
        statusViewHelper = builder.build();

        smartRefreshLayout = bindView(R.id.smartRefreshLayout);
        Settings.setSmartRefreshLayout(smartRefreshLayout);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is advanced before the request, so it holds the last page asked for even if
                // that request fails.
                presenter.requestCapitalList(++page, eventType, isAddFunds, smartRefreshLayout, RefreshStatus.LOAD_MORE_DATA, statusViewHelper);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });

        // 资金类型选择
        bindView(R.id.tv_event_type, v -> {
            if (!CollectionUtils.isEmpty(typeList)) {
                showTypePopupWindow(typeList);
            } else {
                presenter.getTypeList(isAddFunds);
            }
        });
    }

    @Override
    protected void loadData() {
        // Shows the loading state, resets to page 1 and asks for REFRESH_DATA, so the response
        // replaces the list instead of appending to it.
        statusViewHelper.statusLoading();
        page = 1;
        presenter.requestCapitalList(page, eventType, isAddFunds, smartRefreshLayout, RefreshStatus.REFRESH_DATA, statusViewHelper);
    }

    @Override
    public void setCapitalDetailInfo(CaptialDetailBean captialDetailBean, RefreshStatus refreshStatus) {
        bindText(R.id.tv_withdrawingAmount, "¥ " + MoneyUtils.formatMoney(captialDetailBean.withdrawingAmount));
        bindText(R.id.tv_accumulateAmount, "¥ " + MoneyUtils.formatMoney(captialDetailBean.accumulateAmount));
        // A refresh replaces the adapter contents and re-enables load-more; a load-more page is
        // appended instead.
        if (refreshStatus == RefreshStatus.REFRESH_DATA) {
            capitalDetailAdapter.setCollection(captialDetailBean.list);
            smartRefreshLayout.resetNoMoreData();
        } else {
            capitalDetailAdapter.addCollection(captialDetailBean.list);
        }
        // Load-more is turned off when a page returns two or fewer items: for example, 2 items
        // marks no more data, while 3 leaves it on.
        Settings.setSmartRefreshNoMore(smartRefreshLayout, CollectionUtils.getSize(captialDetailBean.list) <= 2);
    }

    @Override
    public void setTypeList(List<EventTypeBean> list) {
        // Replaces the cache with the fetched list. The popup opens only if the result has items,
        // so an empty result leaves the cache empty and the next tap fetches again.
        typeList.clear();
        typeList.addAll(list);
        if (!CollectionUtils.isEmpty(typeList))
            showTypePopupWindow(typeList);
    }

    private void showTypePopupWindow(ArrayList<EventTypeBean> list) {
        // Marks the selector as selected while the popup is open; the dismiss listener below
        // clears it again.
        bindView(R.id.tv_event_type).setSelected(true);
        CapitalTypeSelectPopupWindow popupWindow = new CapitalTypeSelectPopupWindow(getActivity());
        popupWindow.setSourceSelectListener((typeName, typeId) -> {
            // A chosen type updates eventType and the label, then reloads from page 1 with the new
            // filter.
            this.eventType = typeId;
            bindText(R.id.tv_event_type, typeName);
            loadData();
        });
        popupWindow.setTypeList(list);
        // Drops below rel_tips, shifted right by the screen width minus 145 dp and up by 2 dp; for
        // example, on a 360 dp wide screen the popup starts 215 dp from the left.
        popupWindow.showAsDropDown(bindView(R.id.rel_tips), DensityUtil.getScreenWidth() - DensityUtil.dip2px(145.0F), -DensityUtil.dip2px(2.0F));
        popupWindow.setOnDismissListener(() -> bindView(R.id.tv_event_type).setSelected(false));
    }

}
