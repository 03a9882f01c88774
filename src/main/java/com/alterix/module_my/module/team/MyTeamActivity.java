/*
 * Shows a team screen: a header with avatar and name taken from the launching intent, totals from
 * TeamHeaderInfo, and a member list split across a left and a main RecyclerView that are linked to
 * each other. The horizontal scroll view of the list is likewise linked to the one holding the
 * tabs. Four tabs choose among eight sort codes; chooseSort records the code and marks the tab,
 * and loadData clears both lists, shows the loading state and asks MyTeamPresenter for data.
 * Results come back through updateTeamList and updateTeamInfo.
 */
package com.alterix.module_my.module.team;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tellebex.common_module.base.BaseBarActivity;
import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.ui.status_view.StatusViewHelper;
import com.tellebex.common_module.ui.tab.SortTabItem;
import com.alterix.module_my.R;
import com.alterix.module_my.module.team.adapter.TeamMemberAdapter;
import com.alterix.module_my.module.team.adapter.TeamMemberLeftAdapter;
import com.alterix.module_my.module.team.bean.TeamHeaderInfo;
import com.alterix.module_my.module.team.bean.TeamMember;
import com.alterix.module_my.module.team.presenter.MyTeamPresenter;
import com.alterix.module_my.module.team.presenter.MyTeamViewer;
import com.alterix.module_my.module.team.ui.CombineHorizontalScrollView;
import com.alterix.module_my.module.team.ui.CombineRecyclerView;

import java.util.List;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.java.CollectionUtils;
import tellebex.common.util_lib.view.Res;

@Route(path = "/user/my_team")
public class MyTeamActivity extends BaseBarActivity implements MyTeamViewer {

    /**
     * Filled from the intent extra of the same name by ARouter.inject in setView; null until then.
     */
    @Autowired(name = "headImgUrl")
    public String headImgUrl;

    @Autowired(name = "nickName")
    public String nickName;

    @PresenterLifeCycle
    MyTeamPresenter presenter = new MyTeamPresenter(this);

    private StatusViewHelper statusViewHelper;

    private TeamMemberAdapter teamMemberAdapter;
    private TeamMemberLeftAdapter teamMemberLeftAdapter;

    /**
     * Always returns this activity; the call to super.getActivity() has no effect on the result.
     */
    @Override
    public Activity getActivity() {
        super.getActivity();
        return this;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        // Must run before the header is filled below, because loadImage and setText read
        // headImgUrl and nickName, which this injection sets.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.module_my_activity_my_team);
        setTitle("我的团队");

        CombineRecyclerView recyclerView = bindView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapters are stored inside the setAdapter calls so loadData and updateTeamList can
        // reach them later.
        recyclerView.setAdapter(teamMemberAdapter = new TeamMemberAdapter(getActivity()));

        CombineRecyclerView left_recyclerView = bindView(R.id.left_recyclerView);
        left_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        left_recyclerView.setAdapter(teamMemberLeftAdapter = new TeamMemberLeftAdapter(getActivity()));
        // Each list holds a reference to the other; willDestroy clears both links.
        recyclerView.setCombineRecyclerView(left_recyclerView);
        left_recyclerView.setCombineRecyclerView(recyclerView);

        CombineHorizontalScrollView horizontalScrollView = bindView(R.id.horizontalScrollView);
        CombineHorizontalScrollView tabHorizontalScrollView = bindView(R.id.tabHorizontalScrollView);
        // The two horizontal scroll views are linked both ways in the same manner.
        horizontalScrollView.setCombineHorizontalScrollView(tabHorizontalScrollView);
        tabHorizontalScrollView.setCombineHorizontalScrollView(horizontalScrollView);

        StatusViewHelper.Builder builder = new StatusViewHelper.Builder(findViewById(R.id.status_layout));
        builder.setEmptyText("暂无下级团队~");
        builder.setHolderRecyclerView(recyclerView);
        // Tapping the empty view runs loadData again with the current sort.
        builder.setEmptyClickListener(view -> loadData());
        statusViewHelper = builder.build();
        statusViewHelper.hideBackground();

        ViewHolder viewHolder = getViewHolder();
        viewHolder.loadImage(R.id.user_avatar, headImgUrl, R.drawable.module_my_default_avatar);
        viewHolder.setText(R.id.user_name, nickName);

        // Runs last, after the tab views are bound; it selects sort 1 without loading.
        initSort();
    }

    @Override
    protected int getActionBarLayoutId() {
        return R.layout.module_my_team_action_bar;
    }


    /**
     * Current sort code, 1 to 8, two per tab; -1 means none is chosen yet, so the first
     * chooseSort(1, false) passes the equality guard.
     */
    private int sort = -1;

    private void initSort() {
        SortTabItem tabThisMonth = bindView(R.id.tabThisMonth);
        SortTabItem tabLastMonth = bindView(R.id.tabLastMonth);
        SortTabItem tabThisMonthAmount = bindView(R.id.tabThisMonthAmount);
        SortTabItem tabLastMonthAmount = bindView(R.id.tabLastMonthAmount);

        tabThisMonth.setTitle("本月贡献")
                .setSelectTextColor(Res.color(R.color.lb_cm_red), Res.color(R.color.lb_cm_black_font))
                .setSelectedTextSize(13, 13)
                .setOnClickListener(view -> {
                    // Toggles between this tab's two codes: from 1 it goes to 2, and from 2 or any
                    // other tab's code it goes to 1. The other tabs follow the same pattern with
                    // 3/4, 5/6 and 7/8.
                    int nextSort = sort == 1 ? 2 : 1;
                    chooseSort(nextSort, true);
                });

        tabLastMonth.setTitle("上月贡献")
                .setSelectTextColor(Res.color(R.color.lb_cm_red), Res.color(R.color.lb_cm_black_font))
                .setSelectedTextSize(13, 13)
                .setOnClickListener(view -> {
                    int nextSort = sort == 3 ? 4 : 3;
                    chooseSort(nextSort, true);
                });

        tabThisMonthAmount.setTitle("本月订单数")
                .setSelectTextColor(Res.color(R.color.lb_cm_red), Res.color(R.color.lb_cm_black_font))
                .setSelectedTextSize(13, 13)
                .setOnClickListener(view -> {
                    int nextSort = sort == 5 ? 6 : 5;
                    chooseSort(nextSort, true);
                });

        tabLastMonthAmount.setTitle("上月订单数")
                .setSelectTextColor(Res.color(R.color.lb_cm_red), Res.color(R.color.lb_cm_black_font))
                .setSelectedTextSize(13, 13)
                .setOnClickListener(view -> {
                    int nextSort = sort == 7 ? 8 : 7;
                    chooseSort(nextSort, true);
                });

        // isLoad is false, so this only sets sort and the tab selection; no request is sent from
        // here.
        chooseSort(1, false);
    }


    @Override
    protected void loadData() {
        // Both adapters are emptied first, so old rows do not stay visible while the new request,
        // using the current sort, is in flight.
        teamMemberAdapter.setCollection(null);
        teamMemberLeftAdapter.setCollection(null);

        statusViewHelper.statusLoading();
        // The presenter gets the same helper that was just put into the loading state.
        presenter.requestTeamInfo(sort, statusViewHelper);
    }

    private void chooseSort(int sort, boolean isLoad) {
        // Choosing the code already active does nothing and triggers no reload; the tab listeners
        // always pass a different code, so only direct calls hit this.
        if (this.sort == sort) return;
        this.sort = sort;

        // A tab is selected for either of its two codes, e.g. sort 4 selects only tabLastMonth.
        bindView(R.id.tabThisMonth).setSelected(sort == 1 || sort == 2);
        bindView(R.id.tabLastMonth).setSelected(sort == 3 || sort == 4);
        bindView(R.id.tabThisMonthAmount).setSelected(sort == 5 || sort == 6);
        bindView(R.id.tabLastMonthAmount).setSelected(sort == 7 || sort == 8);

        if (isLoad) loadData();
    }

    @Override
    public void updateTeamList(List<TeamMember> teamMember) {
        // Both adapters receive the same list object.
        teamMemberAdapter.setCollection(teamMember);
        teamMemberLeftAdapter.setCollection(teamMember);
        // The title shows the member count, e.g. three members gives "下级合伙人 （3）".
        bindText(R.id.my_team_title, "下级合伙人 （" + CollectionUtils.getSize(teamMember) + "）");
    }

    @Override
    public void updateTeamInfo(TeamHeaderInfo teamHeaderInfo) {
        ViewHolder viewHolder = getViewHolder();
        // The four numeric fields go through String.valueOf, while the two totals at the end are
        // set as they are.
        viewHolder.setText(R.id.leader_lastMonthProfit, String.valueOf(teamHeaderInfo.lastMonthProfit));
        viewHolder.setText(R.id.leader_thisMonthProfit, String.valueOf(teamHeaderInfo.thisMonthProfit));
        viewHolder.setText(R.id.leader_thisOrderNum, String.valueOf(teamHeaderInfo.thisOrderNum));
        viewHolder.setText(R.id.leader_lastOrderNum, String.valueOf(teamHeaderInfo.lastOrderNum));
        viewHolder.setText(R.id.lastMonthTotal, teamHeaderInfo.lastMonthTotal);
        viewHolder.setText(R.id.thisMonthTotal, teamHeaderInfo.thisMonthTotal);
    }

    @Override
    protected void willDestroy() {
        super.willDestroy();

        // The views are looked up again and null-checked before their links are changed.
        CombineRecyclerView recyclerView = bindView(R.id.recyclerView);
        CombineRecyclerView left_recyclerView = bindView(R.id.left_recyclerView);
        CombineHorizontalScrollView horizontalScrollView = bindView(R.id.horizontalScrollView);
        CombineHorizontalScrollView tabHorizontalScrollView = bindView(R.id.tabHorizontalScrollView);

        // The links between the two lists are cleared with null on both sides.
        if (recyclerView != null) recyclerView.setCombineRecyclerView(null);
        if (left_recyclerView != null) left_recyclerView.setCombineRecyclerView(null);
        if (horizontalScrollView != null)
            horizontalScrollView.setCombineHorizontalScrollView(tabHorizontalScrollView);
        if (tabHorizontalScrollView != null)
            tabHorizontalScrollView.setCombineHorizontalScrollView(horizontalScrollView);
    }
}
