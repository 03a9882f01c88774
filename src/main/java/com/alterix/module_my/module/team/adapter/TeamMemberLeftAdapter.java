/*
 * Binds each team member's nickname and avatar into a RecyclerView row, inflating one row layout
 * per view holder and refilling it in bindView for each position.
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

public class TeamMemberLeftAdapter extends BaseRecyclerAdapter<TeamMember> {

    public TeamMemberLeftAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, ViewGroup viewGroup, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.module_my_item_team_left_member, viewGroup, false);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder viewHolder, int position, TeamMember bean) {
        ViewHolder holder = ViewHolder.getHolder(viewHolder.itemView);
        holder.setText(R.id.nickName, bean.nickName);

        // The default avatar drawable is handed to loadImage with the URL, which stays null for a
        // member whose headImgUrl was never set.
        holder.loadImage(R.id.avatar, bean.headImgUrl, R.drawable.module_my_default_avatar);
    }
}
