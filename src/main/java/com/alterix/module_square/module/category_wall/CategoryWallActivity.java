/*
 * Displays categories as a tab strip over a pager, with one sub-category page for each category.
 * setView inflates the layout, sets the title, injects categoryName from the intent and makes the
 * search bar open the search-input route. loadData asks the presenter for all categories. The
 * presenter answers through updateWallCategoryVos, which builds the pager and tabs from a single
 * list and selects the page whose name matches categoryName.
 */
package com.alterix.module_square.module.category_wall;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zensaren.ytablayout.YTabLayout;
import com.tellebex.common_module.base.BaseBarActivity;
import com.alterix.common_res.utils.bean.CategoryVo;
import com.alterix.module_square.R;
import com.alterix.module_square.module.category_wall.adapter.CategoryTabAdapter;
import com.alterix.module_square.module.category_wall.adapter.CategoryWallFragmentPagerAdapter;
import com.alterix.module_square.module.category_wall.presenter.CategoryWallPresenter;
import com.alterix.module_square.module.category_wall.presenter.CategoryWallViewer;
import com.alterix.yviewpager.YViewPager;

import java.util.List;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.device.DensityUtil;

@Route(path = "/square_sub/category_wall")
public class CategoryWallActivity extends BaseBarActivity implements CategoryWallViewer {
    @PresenterLifeCycle
    CategoryWallPresenter presenter = new CategoryWallPresenter(this);

    @Autowired(name = "categoryName")
    public String categoryName;

    @Override
    public Activity getActivity() {
        super.getActivity();
        return this;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.module_square_activity_category_wall);
        setTitle("品牌好货");

        // This fills categoryName from the "categoryName" extra; updateWallCategoryVos depends on
        // it to pick the starting page.
        ARouter.getInstance().inject(this);

        bindView(R.id.search_layout, v -> {
            // source 0 is passed to the search input screen, the same value the brand grid sends
            // to search results.
            ARouter.getInstance().build("/bussiness/search_input")
                    .withInt("source", 0).navigation();
        });
    }

    @Override
    protected void loadData() {
        presenter.requestAllCategory();
    }

    @Override
    public void updateWallCategoryVos(List<CategoryVo> categoryVos) {
        final YTabLayout tabLayout = bindView(R.id.tab_layout);
        final YViewPager viewPager = bindView(R.id.viewPager);
        // The pager adapter and the tab adapter share the same categoryVos list, so tab positions
        // match page positions.
        viewPager.setAdapter(new CategoryWallFragmentPagerAdapter(getSupportFragmentManager(), categoryVos));
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabHeight(DensityUtil.dip2px(50));
        tabLayout.setTabAdapter(new CategoryTabAdapter(categoryVos));
        // 默认选中跳转过来的分类
        if (categoryName != null) {
            // The null check keeps a null list from throwing. The first category whose name
            // matches exactly wins, and if none matches the pager stays on its default page.
            for (int i = 0; categoryVos != null && i < categoryVos.size(); i++) {
                if (categoryName.equals(categoryVos.get(i).name)) {
                    viewPager.setCurrentItem(i, false);
                    break;
                }
            }
        }
    }
}
