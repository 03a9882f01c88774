/*
 * Expandable list adapter for income sources: each group is an order category with a total, and
 * its children are individual sources with their amounts. setGroupList keeps only groups of type 1
 * or 2, and every getter reads from that filtered list. Group ids and child ids are computed from
 * positions, and children cannot be selected.
 */
package com.alterix.module_my.module.income.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.utils.MoneyUtils;
import com.alterix.module_my.R;
import com.alterix.module_my.module.income.bean.IncomeSourceFatherVo;
import com.alterix.module_my.module.income.bean.IncomeSourceItemVo;

import java.util.ArrayList;
import java.util.List;

import tellebex.common.util_lib.java.CollectionUtils;

public class IncomeSourceAdapter extends BaseExpandableListAdapter {
    /**
     * Holds only the groups that pass the type filter; it stays null until setGroupList is called.
     */
    public List<IncomeSourceFatherVo> groupList;

    public void setGroupList(List<IncomeSourceFatherVo> groupList) {
        // Builds a new list instead of keeping the caller's list, so groups with other types never
        // reach the getters; a null input gives an empty list.
        List<IncomeSourceFatherVo> cache = new ArrayList<>();
        for (int i = 0; groupList != null && i < groupList.size(); i++) {
            if (groupList.get(i).type == 1 || groupList.get(i).type == 2) {
                cache.add(groupList.get(i));
            }
        }
        this.groupList = cache;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return CollectionUtils.getSize(groupList);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Reads the child list of the filtered group at this position, not of the caller's
        // original list.
        return CollectionUtils.getSize(groupList.get(groupPosition).list);
    }

    @Override
    public IncomeSourceFatherVo getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public IncomeSourceItemVo getChild(int groupPosition, int childPosition) {
        return groupList.get(groupPosition).list.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition * 1000;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids sit just above their group's id; for example, group 2, child 4 gives 2000 + 1
        // + 4 = 2005, and they stay below the next group's id only while childPosition is under
        // 999.
        return groupPosition * 1000 + 1 + childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.module_my_item_income_source_group_view, parent, false);
        }
        ViewHolder holder = ViewHolder.getHolder(convertView);
        IncomeSourceFatherVo vo = getGroup(groupPosition);
        // Only types 1 and 2 get past the filter, so any group that is not type 1 is type 2 and
        // gets the second title.
        holder.setText(R.id.title, vo.type == 1 ? "导购订单" : "广告订单");
        holder.setText(R.id.amount, MoneyUtils.formatMoney(vo.totalAmount));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.module_my_item_income_source_child_view, parent, false);
        }
        ViewHolder holder = ViewHolder.getHolder(convertView);
        IncomeSourceItemVo vo = getChild(groupPosition, childPosition);
        holder.setText(R.id.title, vo.sourceName);
        holder.setText(R.id.amount, MoneyUtils.formatMoney(vo.totalAmount));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // No child row can be selected, so tapping a source row only shows it.
        return false;
    }
}
