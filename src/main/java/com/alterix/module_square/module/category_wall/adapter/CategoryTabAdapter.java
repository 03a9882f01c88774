/*
 * Gives the tab strip one text tab per category, titled with the category name, with no icons or
 * badges. It reads the same list that the pager adapter uses, so the tab at position i and page i
 * refer to the same category.
 */
package com.alterix.module_square.module.category_wall.adapter;

import com.zensaren.ytablayout.adapter.TabAdapter;
import com.zensaren.ytablayout.widget.ITabView;
import com.alterix.common_res.utils.bean.CategoryVo;
import com.alterix.module_square.R;

import java.util.List;

import tellebex.common.util_lib.java.CollectionUtils;
import tellebex.common.util_lib.view.Res;

public class CategoryTabAdapter implements TabAdapter {
    private List<CategoryVo> categoryVos;

    public CategoryTabAdapter(List<CategoryVo> categoryVos) {
        this.categoryVos = categoryVos;
    }

    @Override
    public int getCount() {
        return CollectionUtils.getSize(categoryVos);
    }

    @Override
    public ITabView.TabTitle getTitle(int position) {
        final ITabView.TabTitle.Builder builder = new ITabView.TabTitle.Builder();
        // The position must lie within the list, because get throws past its end.
        builder.setContent(categoryVos.get(position).name);
        builder.setTextColor(Res.color(R.color.lb_cm_red), Res.color(R.color.lb_cm_black));
        builder.setTextSize(14);
        return builder.build();
    }

    @Override
    public ITabView.TabIcon getIcon(int position) {
        return null;
    }

    @Override
    public int getBackground(int position) {
        // Every tab uses the same background selector drawable.
        return R.drawable.module_square_selector_white_to_transparent;
    }

    @Override
    public ITabView.TabBadge getBadge(int position) {
        return null;
    }
}
