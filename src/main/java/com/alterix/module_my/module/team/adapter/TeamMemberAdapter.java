/*
 * Binds a team member's figures into RecyclerView rows: newView inflates the row layout once per
 * view holder, and bindView fills it for each position. Only the four numeric fields are shown;
 * the name and avatar are not touched here.
 */
package com.alterix.module_my.module.team.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tellebex.common_module.helper.ViewHolder;
import com.alterix.module_my.R;
import com.alterix.module_my.module.team.bean.TeamMember;

import tellebex.common.simplify.adapter.BaseRecyclerAdapter;

public class TeamMemberAdapter extends BaseRecyclerAdapter<TeamMember> {

    public TeamMemberAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, ViewGroup viewGroup, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.module_my_item_team_member, viewGroup, false);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder viewHolder, int position, TeamMember bean) {
        ViewHolder holder = ViewHolder.getHolder(viewHolder.itemView);
        // Floats go through String.valueOf, so a contribution of 12 shows as 12.0, while the int
        // order counts show as 12.
        holder.setText(R.id.data1, String.valueOf(bean.thisMonthCon));

        holder.setText(R.id.data2, String.valueOf(bean.lastMonthCon));

        holder.setText(R.id.data3, String.valueOf(bean.thisMonthOrder));

        holder.setText(R.id.data4, String.valueOf(bean.lastMonthOrder));
    }
}
