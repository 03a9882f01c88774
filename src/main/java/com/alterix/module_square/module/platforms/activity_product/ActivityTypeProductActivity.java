/*
 * Shows activity products as one page per category in a ViewPager, with a TabLayout strip above
 * it. setView loads the layout, injects the intent extras and sets the title. loadData then either
 * builds a single category locally or asks the presenter for categories, and both paths end in
 * updateTabs. updateTabs builds the pager adapter and gives every tab a custom view. The presenter
 * calls back through the ActivityTypeProductViewer interface.
 */
package com.alterix.module_square.module.platforms.activity_product;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.tellebex.common_module.base.BaseBarActivity;
import com.tellebex.common_module.ui.tab.TabLayoutTabItem;
import com.alterix.common_res.utils.bean.CategoryVo;
import com.alterix.module_square.R;
import com.alterix.module_square.module.platforms.activity_product.presenter.ActivityTypeProductPresenter;
import com.alterix.module_square.module.platforms.activity_product.presenter.ActivityTypeProductViewer;
import com.alterix.module_square.module.platforms.adapter.ActivityTypeFragmentPagerAdapter;

import java.util.Collections;
import java.util.List;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.java.CollectionUtils;
import tellebex.common.util_lib.java.TextUtil;
import tellebex.common.util_lib.view.Res;

@Route(path = "/square_sub/category_activity_page")
public class ActivityTypeProductActivity extends BaseBarActivity implements ActivityTypeProductViewer {
    @Autowired(name = "title")
    public String title;

    @Autowired(name = "activityType")
    public int activityType;

    @PresenterLifeCycle
    ActivityTypeProductPresenter presenter = new ActivityTypeProductPresenter(this);
    /**
     * Stays 2 when no "source" extra is given, because the injector passes this value as the
     * fallback.
     */
    @Autowired(name = "source")
    public int source = 2;
    @Autowired(name = "no_category")
    public boolean no_category = false;

    @Override
    public Activity getActivity() {
        super.getActivity();
        return this;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.module_square_activity_type_product);
        // Injection must run before setTitle and before loadData reads the fields. title is null
        // when no extra was passed, and then the fixed default title is shown.
        ARouter.getInstance().inject(this);
        setTitle(TextUtil.ifNullDefault(title, "活动商品"));
    }

    @Override
    protected void loadData() {
        // Without categories, one tab is built locally with an empty categoryId and no request is
        // made. For example, source 2 yields a single PlatformCategoryFragment page for source 2.
        if (no_category) {
            CategoryVo mainCategoryVo = new CategoryVo();
            mainCategoryVo.source = source;
            mainCategoryVo.categoryId = "";
            updateTabs(Collections.singletonList(mainCategoryVo));
        } else {
            presenter.requestTabs(source);
        }
    }

    @Override
    public void updateTabs(List<CategoryVo> categoryVos) {
        // The second argument is true only with two or more categories, so the single no_category
        // tab passes false.
        TabLayout tabLayout = bindView(R.id.tab_layout, CollectionUtils.getSize(categoryVos) > 1);
        ViewPager viewPager = bindView(R.id.view_pager, true);
        viewPager.setAdapter(new ActivityTypeFragmentPagerAdapter(getSupportFragmentManager(), categoryVos, activityType));
        //tabLayout和viewPager进行关联
        tabLayout.setupWithViewPager(viewPager);

        // setupWithViewPager made one tab per adapter page, and the adapter's count is the list
        // size, so index i is valid in categoryVos. The labels come from the custom views because
        // the adapter defines no page titles.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                TabLayoutTabItem tabItem = new TabLayoutTabItem(getActivity());
                tabItem.setTitle(categoryVos.get(i).name)
                        .setSelectedTextSize(15, 15)
                        .setSelectTextColor(Res.color(R.color.lb_cm_black), Res.color(R.color.lb_cm_black_88))
                        .setBottomLineColor(Res.color(R.color.lb_cm_red))
                        .setShowBottomLine(true);
                tab.setCustomView(tabItem);
            }
        }
    }
}
