/*
 * Renders one page of the category wall as a three-column grid of brands for a single category.
 * setView reads the CategoryVo that the pager adapter stored under "categoryVo", then builds the
 * grid and its adapter. loadData asks the presenter for that category's brands, and the presenter
 * hands the result back through updateBrands. Both categoryVo and the adapter are assigned in
 * setView, so loadData and updateBrands depend on it having run first.
 */
package com.alterix.module_square.module.category_wall;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellebex.common_module.base.BaseFragment;
import com.tellebex.common_module.ui.recyclerView.GridSpacingItemDecoration;
import com.alterix.common_res.utils.bean.CategoryVo;
import com.alterix.module_square.R;
import com.alterix.module_square.module.category_wall.adapter.SubCategoryGridAdapter;
import com.alterix.module_square.module.category_wall.bean.BrandVo;
import com.alterix.module_square.module.category_wall.presenter.SubCategoryPresenter;
import com.alterix.module_square.module.category_wall.presenter.SubCategoryViewer;

import java.util.List;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.device.DensityUtil;

public class SubCategoryFragment extends BaseFragment implements SubCategoryViewer {
    @PresenterLifeCycle
    SubCategoryPresenter presenter = new SubCategoryPresenter(this);

    private CategoryVo categoryVo;
    private SubCategoryGridAdapter subCategoryGridAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.module_square_fragment_sub_category;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        // If the argument is missing, categoryVo is null and loadData throws on categoryVo.id.
        categoryVo = (CategoryVo) getNoNullArguments().getSerializable("categoryVo");
        final RecyclerView recyclerView = bindView(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Both spacing values are 10dp converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(DensityUtil.dip2px(10), DensityUtil.dip2px(10)));

        recyclerView.setAdapter(subCategoryGridAdapter = new SubCategoryGridAdapter(getActivity()));
    }

    @Override
    protected void loadData() {
        presenter.requestBrands(categoryVo.id);
    }

    @Override
    public void updateBrands(List<BrandVo> brandVos) {
        // Replaces the grid's contents with the presenter's result for this page's category.
        subCategoryGridAdapter.setCollection(brandVos);
    }
}
