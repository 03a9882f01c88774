/*
 * Builds a three-tab sort bar inside a given container and turns the chosen tab into a numeric
 * sort code. Clicks go through chooseTab, which stores the code, marks exactly one tab selected
 * and, when a SmartRefreshLayout has been supplied, starts a refresh. getParams then reads the
 * stored code for the next request.
 */
package com.alterix.module_square.module.chosen_goods.dynamic;

import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.ui.tab.SortTabItem;
import com.alterix.module_square.R;

import java.util.HashMap;

import tellebex.common.util_lib.view.Res;

public class DynamicType1Tabs implements DynamicTabs{


    private ViewHolder viewHolder;
    /**
     * Current sort code. It stays -1 until createTabs runs, and getParams sends 1 in that case,
     * which matches the first tab.
     */
    private int sort = -1;

    @Override
    public void createTabs(ViewGroup container) {
        viewHolder = ViewHolder.getHolder(View.inflate(container.getContext(), R.layout.module_square_layout_type2_dynamic_tabs, container));
        initTabs();
    }

    private SmartRefreshLayout smartRefreshLayout;

    private void initTabs() {
        SortTabItem sort_tab1 = viewHolder.get(R.id.sort_tab1);
        sort_tab1.setOnClickListener(v -> chooseTab(1, true));
        SortTabItem sort_tab2 = viewHolder.get(R.id.sort_tab2);
        // Repeated clicks toggle the code: coming from 1, the first click gives 4, the next gives
        // 5, then 4 again. The third tab does the same with 3 and 2.
        sort_tab2.setOnClickListener(v -> chooseTab(sort == 4 ? 5 : 4, true));
        SortTabItem sort_tab3 = viewHolder.get(R.id.sort_tab3);
        sort_tab3.setOnClickListener(v -> chooseTab(sort == 3 ? 2 : 3, true));

        sort_tab1.setTitle("综合")
                .setSelectedTextSize(14, 14)
                .setSelectTextColor(Res.color(R.color.lb_cm_red), Res.color(R.color.lb_cm_black))
                .justSelectMode();
        sort_tab2.setTitle("销量")
                .setSelectedTextSize(14, 14)
                .setSelectTextColor(Res.color(R.color.lb_cm_red), Res.color(R.color.lb_cm_black));
        sort_tab3.setTitle("券后价")
                .setSelectedTextSize(14, 14)
                .setSelectTextColor(Res.color(R.color.lb_cm_red), Res.color(R.color.lb_cm_black));

        // The initial selection passes false, so building the tabs does not trigger a refresh.
        chooseTab(1, false);
    }

    private void chooseTab(int sort, boolean isClick) {
        // An unchanged code means there is nothing to do, so clicking the first tab again neither
        // reselects it nor refreshes.
        if (this.sort == sort)
            return;
        this.sort = sort;

        viewHolder.setSelected(R.id.sort_tab1, sort == 1);
        viewHolder.setSelected(R.id.sort_tab2, sort == 4 || sort == 5);
        viewHolder.setSelected(R.id.sort_tab3, sort == 2 || sort == 3);

        if (isClick) {
            // 点击发起后去请求数据啦
            if (smartRefreshLayout != null)
                smartRefreshLayout.autoRefresh();
        }
    }

    /**
     * The layout is read only when a tab is clicked, so it may be set before or after createTabs.
     */
    public DynamicType1Tabs setSmartRefreshLayout(SmartRefreshLayout smartRefreshLayout) {
        this.smartRefreshLayout = smartRefreshLayout;
        return this;
    }

    @Override
    public HashMap<String, Object> getParams() {
        HashMap<String, Object> map = new HashMap<>();
        if (sort == -1) {
            map.put("freeShippingOrder", 1);
        } else {
            map.put("freeShippingOrder", sort);
        }
        return map;
    }
}
