/*
 * ListView adapter that shows one rule string per row, after removing a leading bullet marker.
 */
package com.alterix.module_my.module.invite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellebex.common_module.helper.ViewHolder;
import com.alterix.module_my.R;

import tellebex.common.simplify.adapter.BaseListAdapter;

public class InviteRuleAdapter extends BaseListAdapter<String> {

    public InviteRuleAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, int position, ViewGroup viewGroup) {
        return LayoutInflater.from(context).inflate(R.layout.module_my_item_invite_rule_item, viewGroup, false);
    }

    @Override
    protected void bindView(View view, int i, String s) {
        ViewHolder holder = ViewHolder.getHolder(view);
        // Only one leading "*" or "·" is removed, so "*Invite" becomes "Invite" while "**Invite"
        // becomes "*Invite".
        if (s.startsWith("*") || s.startsWith("·")) {
            s = s.substring(1);
        }
        holder.setText(R.id.content, s);
    }
}
