/*
 * Dialog that lists the level-2 members under a given team member, with three tabs that set the
 * sort order. The constructor sizes the root view, wires the close button and the member list,
 * then selects sort 1 without a request. showDialog stores the member, shows the name and fetches
 * the list. Each later tab change refetches with the new sort code, and the response replaces the
 * adapter's contents.
 */
package com.alterix.module_my.module.team.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.ui.tab.SortTabItem;
import com.tellebex.common_module.ui.window.BaseDialog;
import com.alterix.common_res.utils.SortParams;
import com.alterix.module_my.R$color;
import com.alterix.module_my.R$id;
import com.alterix.module_my.R$layout;
import com.alterix.module_my.http.Http;
import com.alterix.module_my.module.team.adapter.TeamMemberAdapter;
import com.alterix.module_my.module.team.bean.TeamMember;

import java.util.List;

import tellebex.common.api_client_lib.callback.context.PojoContextResponse;
import tellebex.common.util_lib.ToastUtil;
import tellebex.common.util_lib.device.DensityUtil;
import tellebex.common.util_lib.view.Res;

public class SubTeamMemberDialog extends BaseDialog {

    private TeamMember teamMember;

    private TeamMemberAdapter teamMemberAdapter;
    private ViewHolder holder;
    /**
     * -1 means no sort chosen yet. Because it differs from every code 1–6, the first chooseSort
     * call always takes effect.
     */
    private int sort = -1;

    public SubTeamMemberDialog(@NonNull Context context) {
        super(context);
        setContentView(R$layout.module_my_dialog_sub_team_member);
        // Sets the root width to the screen width minus 24dp. requestLayout is needed so the
        // changed layout params are applied.
        findViewById(R$id.dialogRootView).getLayoutParams().width = DensityUtil.getScreenWidth() - DensityUtil.dip2px(24);
        findViewById(R$id.dialogRootView).requestLayout();
        findViewById(R$id.dialog_close).setOnClickListener(v -> dismiss());

        holder = getViewHolder();

        RecyclerView recyclerView = findViewById(R$id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        teamMemberAdapter = new TeamMemberAdapter(context);
        recyclerView.setAdapter(teamMemberAdapter);

        initSort();
    }

    private void initSort() {
        SortTabItem tabThisMonth = holder.get(R$id.tabThisMonth);
        SortTabItem tabLastMonth = holder.get(R$id.tabLastMonth);
        SortTabItem tabFansCount = holder.get(R$id.tabFansCount);
        // Each tab owns two codes: 1/2 for this month, 3/4 for last month, 5/6 for fans. Tapping
        // the selected tab flips between its pair, and tapping another tab picks that tab's first
        // code. For example, with sort=1, tapping this month gives 2 and tapping it again gives 1,
        // while tapping fans gives 5.
        tabThisMonth.setTitle("本月贡献")
                .setSelectTextColor(Res.color(R$color.lb_cm_red), Res.color(R$color.lb_cm_black_font))
                .setSelectedTextSize(13, 13)
                .setOnClickListener(v -> chooseSort(sort == 1 ? 2 : 1, true));
        tabLastMonth.setTitle("上月贡献")
                .setSelectTextColor(Res.color(R$color.lb_cm_red), Res.color(R$color.lb_cm_black_font))
                .setSelectedTextSize(13, 13)
                .setOnClickListener(v -> chooseSort(sort == 3 ? 4 : 3, true));
        tabFansCount.setTitle("粉丝数")
                .setSelectTextColor(Res.color(R$color.lb_cm_red), Res.color(R$color.lb_cm_black_font))
                .setSelectedTextSize(13, 13)
                .setOnClickListener(v -> chooseSort(sort == 5 ? 6 : 5, true));

        // No request here, because teamMember is still null until showDialog, and
        // requestMemberList reads teamMember.userCode.
        chooseSort(1, false);
    }

    private void chooseSort(int filter_sort, boolean request) {
        // Re-choosing the current code does nothing, so no duplicate request is sent.
        if (this.sort == filter_sort) return;
        sort = filter_sort;
        // Both codes of a pair keep the same tab highlighted, so flipping direction does not
        // change which tab looks selected.
        holder.setSelected(R$id.tabThisMonth, filter_sort == 1 || filter_sort == 2);
        holder.setSelected(R$id.tabLastMonth, filter_sort == 3 || filter_sort == 4);
        holder.setSelected(R$id.tabFansCount, filter_sort == 5 || filter_sort == 6);
        if (request) {
            requestMemberList();
        }
    }

    public void showDialog(TeamMember teamMember) {
        // A null member only shows a toast, and the dialog is never shown.
        if (teamMember == null) {
            ToastUtil.showToast("用户不存在");
            return;
        }
        super.show();
        // Stored so that later tab taps refetch the list for this same member.
        this.teamMember = teamMember;
        holder.setText(R$id.member_name, teamMember.nickName);
        requestMemberList();
    }

    private void requestMemberList() {
        // Sends the member's userCode together with the map SortParams builds from the current
        // sort code.
        Http.getTeamLevel2Member(teamMember.userCode, SortParams.getFansParamsMap(sort))
                .execute(new PojoContextResponse<List<TeamMember>>(getContext(), true) {
                    @Override
                    public void onResponsePojo(int code, List<TeamMember> response) {
                        updateTeamList(response);
                    }
                });
    }

    private void updateTeamList(List<TeamMember> list) {
        // The response list replaces the adapter's whole collection rather than appending to it.
        teamMemberAdapter.setCollection(list);
    }

}
