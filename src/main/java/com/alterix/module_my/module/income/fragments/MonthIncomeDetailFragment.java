/*
 * Shows a per-source income breakdown for one month, as an estimated or settled variant chosen by
 * detailType. setView stores the DayMonthTabVo argument and fills the fixed tip. loadData requests
 * data for that detailType and month at position 0. updateIncomeInfo renders the response into an
 * expandable list and four amount columns. Tapping a column calls changeSelectPos, which
 * highlights that column and requests again with its position.
 */
package com.alterix.module_my.module.income.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.Nullable;

import com.tellebex.common_module.base.BaseFragment;
import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.utils.MoneyUtils;
import com.alterix.module_my.R;
import com.alterix.module_my.module.income.adapter.IncomeSourceAdapter;
import com.alterix.module_my.module.income.bean.DayMonthTabVo;
import com.alterix.module_my.module.income.bean.MonthIncomeSourceVo;
import com.alterix.module_my.module.income.fragments.presenter.MonthIncomeDetailPresenter;
import com.alterix.module_my.module.income.fragments.presenter.MonthIncomeDetailViewer;

import tellebex.base.framework.mvp.PresenterLifeCycle;

public class MonthIncomeDetailFragment extends BaseFragment implements MonthIncomeDetailViewer {

    @PresenterLifeCycle
    MonthIncomeDetailPresenter presenter = new MonthIncomeDetailPresenter(this);
    private DayMonthTabVo dayMonthTabVo;

    @Override
    protected int getContentViewId() {
        return R.layout.module_my_fragment_month_income_detail;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        // The arguments must hold a DayMonthTabVo built with a month, because loadData and
        // changeSelectPos read detailType and month from it without a null check.
        dayMonthTabVo = (DayMonthTabVo) getNoNullArguments().getSerializable("dayMonthTabVo");
        initIncomeType();
    }

    private void initIncomeType() {
        ViewHolder viewHolder = getViewHolder();
        // detailType 0 selects the estimated artwork and explanation, and any other value selects
        // the settled ones. Unlike the day screen, no top tip is set here.
        viewHolder.setImageResource(R.id.font_bg, dayMonthTabVo.detailType == 0 ? R.drawable.module_my_ic_big_font_yg : R.drawable.module_my_ic_big_font_js);
        viewHolder.setText(R.id.bottom_tip, dayMonthTabVo.detailType == 0 ? "订单付款，但未收货；或执行完毕但未审核的任务，叫做预估订单。预估订单所对应的收益，叫做预估收益。" :
                "已收货的订单；或已审核的任务，叫做结算订单。结算订单所对应的收益，叫做结算收益。");
    }

    @Override
    protected void loadData() {
        // Requests by detailType and month rather than queryType, always starting at position 0.
        // The third argument is false while the fragment is hidden.
        presenter.requestIncomeInfo(dayMonthTabVo.detailType, dayMonthTabVo.month, !isFragmentHidden(), 0);
    }

    @Override
    public void updateIncomeInfo(MonthIncomeSourceVo vo) {
        bindView(R.id.content_container, true);
        ExpandableListView listView = bindView(android.R.id.list);
        // Each response replaces the adapter, so the list never mixes groups from earlier
        // requests.
        IncomeSourceAdapter adapter = new IncomeSourceAdapter();
        adapter.setGroupList(vo.detailIncomeVoList);
        listView.setAdapter(adapter);

        // The count is taken before expanding, because each expanded group adds child rows to
        // getCount. With 2 groups it returns 2, and groups 0 and 1 are expanded.
        int groupCount = listView.getCount();
        for (int i = 0; i < groupCount; i++) {
            listView.expandGroup(i);
        }

        //收益汇总
        if (vo.totalIncomeVo != null) {
            // A null totalIncomeVo or headerIncomeVo leaves the matching texts unchanged from
            // before.
            bindText(R.id.totalAmount, MoneyUtils.formatMoney(vo.totalIncomeVo.totalAmount));
        }

        //金额
        if (vo.headerIncomeVo != null) {
            bindText(R.id.myEsAmount, MoneyUtils.formatMoney(vo.headerIncomeVo.myEsAmount));
            bindText(R.id.fanEsAmount, MoneyUtils.formatMoney(vo.headerIncomeVo.fanEsAmount));
            bindText(R.id.teamEsAmount, MoneyUtils.formatMoney(vo.headerIncomeVo.teamEsAmount));
            bindText(R.id.totalEsAmount, MoneyUtils.formatMoney(vo.headerIncomeVo.totalAmount));
        }

        //点击事件
        bindView(R.id.rel_myEsAmount, v -> changeSelectPos(0));
        bindView(R.id.rel_fanEsAmount, v -> changeSelectPos(1));
        bindView(R.id.rel_teamEsAmount, v -> changeSelectPos(2));
        bindView(R.id.rel_totalEsAmount, v -> changeSelectPos(3));
    }

    /**
     * Selects the views of column pos and shows only its indicator, leaving the other three
     * unselected and GONE. For pos 3, only the total views are selected.
     */
    private void changeSelectPos(int pos) {
        //自购
        bindView(R.id.myEsAmount).setSelected(pos == 0);
        bindView(R.id.myEsAmount_tips).setSelected(pos == 0);
        bindView(R.id.iv_myEsAmount).setVisibility(pos == 0 ? View.VISIBLE : View.GONE);

        //粉丝
        bindView(R.id.fanEsAmount).setSelected(pos == 1);
        bindView(R.id.fanEsAmount_tips).setSelected(pos == 1);
        bindView(R.id.iv_fanEsAmount).setVisibility(pos == 1 ? View.VISIBLE : View.GONE);

        //团队
        bindView(R.id.teamEsAmount).setSelected(pos == 2);
        bindView(R.id.teamEsAmount_tips).setSelected(pos == 2);
        bindView(R.id.iv_teamEsAmount).setVisibility(pos == 2 ? View.VISIBLE : View.GONE);

        //合计
        bindView(R.id.totalEsAmount).setSelected(pos == 3);
        bindView(R.id.totalEsAmount_tips).setSelected(pos == 3);
        bindView(R.id.iv_totalEsAmount).setVisibility(pos == 3 ? View.VISIBLE : View.GONE);

        // Requests again for the same month with the tapped position, passing true whatever the
        // fragment's visibility.
        presenter.requestIncomeInfo(dayMonthTabVo.detailType, dayMonthTabVo.month, true, pos);
    }
}
