/*
 * Hosts the order screen: a header of totals for a date range, an action bar for picking the order
 * source, and two tabs that swap OrderListFragment and AkcOrderListFragment in one container. The
 * selected source and the calendar range make up the filter map, which the header request and
 * AkcOrderListFragment both read through getFilterParams. Header requests go through the
 * presenter. When updateHeaderData arrives with refreshOrderEvent set, it posts an event that
 * makes the current tab's list reload. chooseSource maps source 15 to the second tab and any other
 * source to the first.
 */
package com.alterix.module_order;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tellebex.common_module.base.BaseBarActivity;
import com.tellebex.common_module.utils.MoneyUtils;
import com.tellebex.common_service.events.RefreshAkcOrderEvent;
import com.tellebex.common_service.utils.RouteHandle;
import com.alterix.module_order.bean.OrderHeaderVo;
import com.alterix.module_order.dialog.DateSelectPopupWindow;
import com.alterix.module_order.dialog.OrderSourceSelectPopupWindow;
import com.alterix.module_order.event.RefreshOrderEvent;
import com.alterix.module_order.event.RefreshOrderHeaderEvent;
import com.alterix.module_order.presenter.OrderIndexPresenter;
import com.alterix.module_order.presenter.OrderIndexViewer;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.date.DateUtil;

@Route(path = "/order/index")
public class OrderIndexActivity extends BaseBarActivity implements OrderIndexViewer {
    @PresenterLifeCycle
    OrderIndexPresenter presenter = new OrderIndexPresenter(this);

    /**
     * Holds the current filter range. initCalendar sets it to the last six months, and it is
     * overwritten whenever updateHeaderData reports a range.
     */
    private Calendar calendarTo;
    private Calendar calendarFrom;

    private OrderListFragment orderListFragment;
    private AkcOrderListFragment akcOrderListFragment;

    /**
     * currentTab is 1 for OrderListFragment and 2 for AkcOrderListFragment. source is the
     * platformType sent in every filter map, and 0 selects the my-order state of the bar.
     */
    private int currentTab;
    private int source;

    @Override
    public Activity getActivity() {
        // The result of the super call is discarded, and this activity itself is returned.
        super.getActivity();
        return this;
    }

    @Override
    protected boolean darkMode() {
        return true;
    }

    @Override
    protected int getActionBarLayoutId() {
        return R.layout.module_order_order_index_action_bar;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.module_order_activity_order_index);
        initCalendar();
        bindView(R.id.action_search, v -> RouteHandle.handle("/order/search"));
        // Picking dates only requests the header for the new range, with a list refresh.
        // calendarFrom and calendarTo change only when updateHeaderData delivers that range.
        bindView(R.id.action_calendar, v-> new DateSelectPopupWindow(getActivity())
                .setTimestampFrom(calendarFrom.getTimeInMillis())
                .setTimestampTo(calendarTo.getTimeInMillis())
                .setDateSelectListener((timestampFrom, timestampTo) -> presenter.requestHeaderInfo(getParams(timestampFrom, timestampTo), true))
                .showAsDropDown(findViewById(R.id.m_action_bar), 0, 0, Gravity.TOP));
        bindView(R.id.action_other_order, v-> showSourcePopupWindow());
        bindView(R.id.action_arrow_icon, v-> showSourcePopupWindow());
        bindView(R.id.action_my_order, v-> chooseSource("订单分类", 0));

        // Starts with source 0, which requests the header and opens tab 1. initOrderTab then
        // selects tab 1 again, which just shows the fragment already added.
        chooseSource("", 0);
        initOrderTab();
    }

    private void initOrderTab(){
        bindView(R.id.tv_order, v->{
            // Clicks on a tab that is already selected are ignored. Switching to the second tab
            // sets source 15, switching to the first resets it to 0, and chooseSource then calls
            // chooseTab again with the same tab.
            if (!bindView(R.id.tv_order).isSelected()){
                chooseTab(1);
                chooseSource("订单分类", 0);
            }
        });
        bindView(R.id.tv_akc_order, v->{
            if (!bindView(R.id.tv_akc_order).isSelected()){
                chooseTab(2);
                chooseSource("自营订单", 15);
            }
        });
        chooseTab(1);
    }

    private void chooseTab(int tab){
        currentTab = tab;
        bindView(R.id.tv_order).setSelected(tab == 1);
        bindView(R.id.tv_akc_order).setSelected(tab == 2);
        bindView(R.id.iv_order_white_bg, tab == 1);
        bindView(R.id.iv_akc_order_white_bg, tab == 2);

        setTabSelection(currentTab);
    }

    private void setTabSelection(int index) {
        // 开启一个Fragment事务
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragment(transaction);
        // Every existing fragment is hidden first. The chosen one is created and added on first
        // use and only shown after that, so each tab keeps its instance and its state across
        // switches. Any index other than 1 or 2 leaves all fragments hidden.
        switch (index) {
            case 1:
                // 如果orderListFragment为空，则创建一个并添加到界面上
                if (orderListFragment == null) {
                    orderListFragment = new OrderListFragment();
                    transaction.add(R.id.fragment_container, orderListFragment);
                } else {
                    // 如果orderListFragment不为空，则直接将它显示出来
                    transaction.show(orderListFragment);
                }
                break;
            case 2:
                // 如果akcOrderListFragment为空，则创建一个并添加到界面上
                if (akcOrderListFragment == null) {
                    akcOrderListFragment = new AkcOrderListFragment();
                    transaction.add(R.id.fragment_container, akcOrderListFragment);
                } else {
                    // 如果akcOrderListFragment不为空，则直接将它显示出来
                    transaction.show(akcOrderListFragment);
                }
                break;
        }
        // 提交事务
        transaction.commit();
    }

    private void hideFragment(FragmentTransaction transaction) {
        if (orderListFragment != null) {
            transaction.hide(orderListFragment);
        }
        if (akcOrderListFragment != null) {
            transaction.hide(akcOrderListFragment);
        }
    }

    private void showSourcePopupWindow() {
        new OrderSourceSelectPopupWindow(getActivity())
                .setSourceSelectListener(this::chooseSource)
                .setSelectSource(source)
                .setOnPopupShowingListener(showing -> {
                    // The arrow turns 180 degrees while the popup is open. During display, the
                    // my-order item loses its selection. On dismissal the bar returns to the state
                    // given by source, so source 0 reselects my order.
                    if(bindView(R.id.action_arrow_icon) != null) {
                        bindView(R.id.action_arrow_icon).setRotation(showing ? 180.0F : 0.0F);
                    }
                    // 显示后需要隐藏 我的订单状态，处理与 销售订单状态互斥问题
                    if(showing) {
                        changeBarTabStatus(false);
                    } else {
                        changeBarTabStatus(source == 0); // 销毁时 根据 source，恢复原本状态
                    }
                })
                .showAsDropDown(findViewById(R.id.m_action_bar), 0, 0, Gravity.TOP);
    }

    private void initCalendar() {
        calendarTo = Calendar.getInstance();
        calendarFrom = Calendar.getInstance();
        // The default range runs from six months before now up to now.
        calendarFrom.add(Calendar.MONTH, -6);
        bindText(R.id.header_date, "日期：" + DateUtil.parseDate(calendarFrom.getTimeInMillis(), "yyyy-MM-dd")
                + " 至 " + DateUtil.parseDate(calendarTo.getTimeInMillis(), "yyyy-MM-dd"));
    }

    private void chooseSource(String title, int source) {
        this.source = source;
        // Source 0 always shows the fixed label whatever title is passed; any other source shows
        // the passed title.
        bindText(R.id.action_other_order, source == 0 ? "订单分类" : title);
        changeBarTabStatus(source == 0);
        // The header request carries true, so its response, through updateHeaderData, posts a
        // refresh event for whichever tab is current at that time.
        presenter.requestHeaderInfo(getFilterParams(), true);
        chooseTab(source==15?2:1);
    }

    private void changeBarTabStatus(boolean status) {
        // My order and the source selector are mutually exclusive: true selects my order and
        // deselects the selector and its arrow, and false does the reverse.
        getViewHolder().setSelected(R.id.action_my_order, status);
        getViewHolder().setSelected(R.id.action_other_order, !status);
        getViewHolder().setSelected(R.id.action_arrow_icon, !status);
    }

    @Override
    public void updateHeaderData(long timeFrom, long timeTo, OrderHeaderVo header, boolean refreshOrderEvent) {
        // Stores the range the presenter used, so later getFilterParams calls reuse it.
        calendarFrom.setTimeInMillis(timeFrom);
        calendarTo.setTimeInMillis(timeTo);
        bindText(R.id.header_date, "日期：" + DateUtil.parseDate(timeFrom, "yyyy-MM-dd")
                + " 至 " + DateUtil.parseDate(timeTo, "yyyy-MM-dd"));
        bindText(R.id.header_data1, header.tradeVolume);
        bindText(R.id.header_data2, MoneyUtils.formatMoney(header.totalPayPrice));
        bindText(R.id.header_data3, MoneyUtils.formatMoney(header.estimateTotalAmount));
        bindText(R.id.header_data4, header.estimateTotalIntegral);
        if(refreshOrderEvent) {
            // Tab 1 gets RefreshOrderEvent and any other tab gets RefreshAkcOrderEvent.
            EventBus.getDefault().post(currentTab==1?new RefreshOrderEvent():new RefreshAkcOrderEvent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshOrderHeaderEvent(RefreshOrderHeaderEvent event) {
        // AkcOrderListFragment posts this on pull-to-refresh. The request passes false, so the
        // list, which is already reloading, is not refreshed a second time.
        presenter.requestHeaderInfo(getFilterParams(), false);
    }

    public HashMap<String, Object> getFilterParams() {
        return getParams(calendarFrom.getTimeInMillis(), calendarTo.getTimeInMillis());
    }

    private HashMap<String, Object> getParams(long timeFrom, long timeTo) {
        HashMap<String, Object> params = new HashMap<>();
        // Only the date part of each timestamp is kept: the start is pinned to 00:00:00 and the
        // end to 23:59:59, so the range covers whole days. platformType carries the current
        // source.
        Date dateFrom = DateUtil.strToDate(DateUtil.parseDate(timeFrom, "yyyy-MM-dd 00:00:00"));
        Date dateTo = DateUtil.strToDate(DateUtil.parseDate(timeTo, "yyyy-MM-dd 23:59:59"));
        params.put("startTime", dateFrom.getTime());
        params.put("endTime", dateTo.getTime());
        params.put("platformType", source);
        return params;
    }

    @Override
    protected void loadData() { }
}
