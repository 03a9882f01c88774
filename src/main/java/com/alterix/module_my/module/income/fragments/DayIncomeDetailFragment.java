/*
 * Shows a per-source income breakdown for one tab, as an estimated or settled variant chosen by
 * detailType. setView stores the DayMonthTabVo argument and fills the fixed tips. loadData
 * requests data with the tab's queryType and detailType at position 0. updateIncomeInfo renders
 * the response into an expandable list and four amount columns. Tapping a column calls
 * changeSelectPos, which highlights that column and requests again with its position.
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
import com.alterix.module_my.module.income.bean.DayIncomeSourceVo;
import com.alterix.module_my.module.income.bean.DayMonthTabVo;
import com.alterix.module_my.module.income.fragments.presenter.DayIncomeDetailPresenter;
import com.alterix.module_my.module.income.fragments.presenter.DayIncomeDetailViewer;

import tellebex.base.framework.mvp.PresenterLifeCycle;

public class DayIncomeDetailFragment extends BaseFragment implements DayIncomeDetailViewer {

    @PresenterLifeCycle
    DayIncomeDetailPresenter presenter = new DayIncomeDetailPresenter(this);
    private DayMonthTabVo dayMonthTabVo;

    @Override
    protected int getContentViewId() {
        return R.layout.module_my_fragment_day_income_detail;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        // The arguments must hold a DayMonthTabVo under "dayMonthTabVo", because loadData and
        // changeSelectPos read this field without a null check.
        dayMonthTabVo = (DayMonthTabVo) getNoNullArguments().getSerializable("dayMonthTabVo");
        initIncomeType();
    }

    private void initIncomeType() {
        ViewHolder viewHolder = getViewHolder();
        viewHolder.setImageResource(R.id.font_bg, dayMonthTabVo.detailType == 0 ? R.drawable.module_my_ic_big_font_yg : R.drawable.module_my_ic_big_font_js);
        // The tip is tabName, then 预估 or 结算, then a fixed suffix. A tab named T with detailType 0
        // reads T预估明细中，仅展示本人的订单.
        viewHolder.setText(R.id.top_tip, dayMonthTabVo.tabName + (dayMonthTabVo.detailType == 0 ? "预估" : "结算") + "明细中，仅展示本人的订单");
        viewHolder.setText(R.id.bottom_tip, dayMonthTabVo.detailType == 0 ? "订单付款，但未收货；或执行完毕但未审核的任务，叫做预估订单。预估订单所对应的收益，叫做预估收益。" :
                "已收货的订单；或已审核的任务，叫做结算订单。结算订单所对应的收益，叫做结算收益。");
    }

    @Override
    protected void loadData() {
        // The first request always uses position 0. The third argument is false while the fragment
        // is hidden, whereas changeSelectPos always passes true.
        presenter.requestIncomeInfo(dayMonthTabVo.queryType, dayMonthTabVo.detailType, !isFragmentHidden(), 0);
    }

    @Override
    public void updateIncomeInfo(DayIncomeSourceVo vo) {
        bindView(R.id.content_container, true);
        ExpandableListView listView = bindView(android.R.id.list);
        // A new adapter is built on every response, so the list holds only the latest detail
        // groups.
        IncomeSourceAdapter adapter = new IncomeSourceAdapter();
        adapter.setGroupList(vo.detailIncomeVoList);
        listView.setAdapter(adapter);

        // getCount is read once before expanding, because expanding a group adds its child rows to
        // later counts. With a fresh adapter of 3 groups it returns 3, and groups 0 to 2 are
        // expanded.
        int groupCount = listView.getCount();
        for (int i = 0; i < groupCount; i++) {
            listView.expandGroup(i);
        }

        //收益汇总
        if (vo.totalIncomeVo != null) {
            // If totalIncomeVo is null, this text keeps its previous value, and the same holds for
            // the four columns below.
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
     * Exactly one column ends up selected with its indicator visible, and the other three are
     * unselected and GONE. For pos 2, only the team views are selected and iv_teamEsAmount is
     * shown.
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

        presenter.requestIncomeInfo(dayMonthTabVo.queryType, dayMonthTabVo.detailType, true, pos);
    }
}
