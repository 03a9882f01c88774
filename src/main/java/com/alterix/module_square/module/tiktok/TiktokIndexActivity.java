/*
 * Screen reached through the route "/square_sub/tiktok" that shows video commodity lists in
 * swipeable category pages under a tab strip. setView injects an optional commodityVo from the
 * intent, loadData asks the presenter for categories, and updateTabs builds the pager and tabs.
 * When a commodity was passed, updateTabs also opens the page of its category. Child list
 * fragments call isCurrPage and getCommodityVo to decide whether to play video and which commodity
 * to place at the head of their list.
 */
package com.alterix.module_square.module.tiktok;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.tellebex.common_module.base.BaseActivity;
import com.tellebex.common_module.ui.tab.TabLayoutTabItem;
import com.tellebex.common_module.utils.BarUtils;
import com.alterix.common_res.utils.bean.CategoryVo;
import com.alterix.common_res.utils.bean.CommodityVo;
import com.alterix.module_square.R;
import com.alterix.module_square.module.tiktok.adapter.TiktokFragmentPagerAdapter;
import com.alterix.module_square.module.tiktok.presenter.TiktokIndexPresenter;
import com.alterix.module_square.module.tiktok.presenter.TiktokIndexViewer;
import com.alterix.module_square.module.tiktok.ui.TiktokFirstTab;

import java.util.List;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.color.ColorUtil;
import tellebex.common.util_lib.view.Res;

@Route(path = "/square_sub/tiktok")
public class TiktokIndexActivity extends BaseActivity implements TiktokIndexViewer {

    private ViewPager viewPager;

    @PresenterLifeCycle
    TiktokIndexPresenter presenter = new TiktokIndexPresenter(this);

    @Override
    public Activity getActivity() {
        return super.getActivity();
    }

    @Autowired(name = "commodityVo")
    public CommodityVo commodityVo;

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        // Must run before updateTabs and getCommodityVo read commodityVo, since it is what sets
        // that field from the intent extra.
        ARouter.getInstance().inject(this);


        setContentView(R.layout.module_square_activity_tiktok_index);

        View tabContainer = bindView(R.id.tab_container);
        BarUtils.setStatusBarTopPadding(tabContainer);

        bindView(R.id.action_back, v -> onBackPressed());

        // Stops any Jzvd player still active before this screen's pages start their own playback;
        // onPause does the same when leaving.
        Jzvd.releaseAllVideos();
    }


    @Override
    protected void loadData() {
        presenter.requestTabs();
    }

    @Override
    public void updateTabs(@NonNull List<CategoryVo> categoryVos) {
        TabLayout tabLayout = bindView(R.id.tab_layout);

        viewPager = bindView(R.id.view_pager);
        TiktokFragmentPagerAdapter adapter = new TiktokFragmentPagerAdapter(
                getSupportFragmentManager(),
                categoryVos
        );
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // The tab count follows the pager adapter's pages, so categoryVos.get(i) relies on each
        // tab having a category. Tab 0 gets a TiktokFirstTab and never shows
        // categoryVos.get(0).name. For example, with three categories, tabs 1 and 2 show the names
        // at indexes 1 and 2.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                // 自定义每一项的布局
                tabAt.setCustomView(
                        i == 0 ? new TiktokFirstTab(getActivity()) :
                                new TabLayoutTabItem(getActivity())
                                        .setTitle(categoryVos.get(i).name)
                                        .setShadowLayer(3, 1, 3, ColorUtil.parseColor("#24000000"))
                                        .setBottomLineColor(Res.color(R.color.lb_cm_red))
                                        .setSelectedTextSize(15, 15)
                                        .setSelectTextColor(Res.color(R.color.lb_cm_red), Res.color(R.color.lb_cm_white))
                                        .setShowBottomLine(true)
                );
            }
        }


        // 跳转到传入商品所属分类的页
        if (commodityVo != null) {
            // Compares the string form of the commodity's categoryId with each category's id. The
            // first match decides the page; no match leaves the pager on page 0.
            for (int i = 0; i < categoryVos.size(); i++) {
                if (String.valueOf(commodityVo.categoryId).equals(categoryVos.get(i).categoryId)) {
                    initFirstPos(i);
                    break;
                }
            }
        }
    }

    private void initFirstPos(int pageIndex) {
        // Posted with zero delay instead of called directly, so the switch runs after the current
        // pass has set the adapter and tabs; false jumps to the page without the slide animation.
        postDelayed(
                () -> {
                    viewPager.setCurrentItem(pageIndex, false);
                }, 0
        );

    }

    @Override
    public void onBackPressed() {
        // When Jzvd reports that it handled the back press (true), the activity stays open;
        // otherwise normal back handling runs.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }


    /**
     * Gives the passed commodity only to the page whose categoryId string equals
     * commodityVo.categoryId; every other page, or the case with no passed commodity, gets null.
     */
    public CommodityVo getCommodityVo(String categoryId) {
        if (commodityVo != null
                &&
                String.valueOf(categoryId).equals(commodityVo.categoryId)) {
            return commodityVo;
        } else {
            return null;
        }
    }


    /**
     * Returns false until updateTabs has created the pager; list fragments use it so that only the
     * visible page plays video and shows errors.
     */
    public boolean isCurrPage(int index) {
        return viewPager != null && viewPager.getCurrentItem() == index;
    }
}
