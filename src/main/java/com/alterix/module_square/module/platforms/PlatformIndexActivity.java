/*
 * Platform hot-search screen reached through the route "/square_sub/platform_page". setView
 * injects the source extra first, then uses it to pick the action bar logo and decide whether the
 * search entry is active, and it closes the screen for unsupported sources. loadData asks the
 * presenter for that source's tabs. updateTabs builds the pager, the custom tab views and a
 * source-coloured indicator from the result. The source must therefore be set before anything
 * reads it.
 */
package com.alterix.module_square.module.platforms;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.tellebex.common_module.base.BaseBarActivity;
import com.tellebex.common_module.ui.tab.TabLayoutTabItem;
import com.tellebex.common_module.ui.view.ProxyDrawable;
import com.alterix.common_res.utils.bean.CategoryVo;
import com.alterix.module_square.R;
import com.alterix.module_square.module.platforms.adapter.PlatformIndexFragmentPagerAdapter;
import com.alterix.module_square.module.platforms.presenter.PlatformIndexPresenter;
import com.alterix.module_square.module.platforms.presenter.PlatformIndexViewer;

import java.util.List;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.ToastUtil;
import tellebex.common.util_lib.color.ColorUtil;
import tellebex.common.util_lib.device.DensityUtil;
import tellebex.common.util_lib.java.CollectionUtils;
import tellebex.common.util_lib.view.Res;

@Route(path = "/square_sub/platform_page")
public class PlatformIndexActivity extends BaseBarActivity implements PlatformIndexViewer {

    @PresenterLifeCycle
    PlatformIndexPresenter presenter = new PlatformIndexPresenter(this);

    @Autowired(name = "source")
    public int source = 1;  //渠道 默认淘宝

    @Override
    protected int getActionBarLayoutId() {
        return R.layout.module_square_action_bar_platform_index;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.module_square_activity_platform_index);

        // Injection has to come before the switch below, or the switch would always see the
        // default 1.
        ARouter.getInstance().inject(this);

        //平台标题
        switch (source) {
            case 1:
                setTopRightSearchView("淘宝天猫实时热搜榜", true);
                getViewHolder().setImageResource(R.id.action_left_logo, R.drawable.module_square_ic_red_font_tb);
                break;
            case 2:
                setTopRightSearchView("京东实时热搜榜", true);
                getViewHolder().setImageResource(R.id.action_left_logo, R.drawable.module_square_ic_red_font_jd);
                break;
            case 3:
                setTopRightSearchView("拼多多实时热搜榜", true);
                getViewHolder().setImageResource(R.id.action_left_logo, R.drawable.module_square_ic_red_font_pdd);
                break;
            // Sources 7 and 8 get their logo but no search entry.
            case 7:
                setTopRightSearchView(null, false);
                getViewHolder().setImageResource(R.id.action_left_logo, R.drawable.module_square_ic_red_font_wph);
                break;
            case 8:
                setTopRightSearchView(null, false);
                getViewHolder().setImageResource(R.id.action_left_logo, R.drawable.module_square_ic_red_font_sn);
                break;
            // For an unsupported source a toast names it and the activity finishes.
            default:
                setTopRightSearchView(null, false);
                ToastUtil.showToast("暂不支持该类型【source=" + source + "】");
                finish();
                break;
        }
    }

    /**
     * Passes enabled to bindView for the search entry; the hint text and the click route are bound
     * only when enabled, and the click carries the current source to the search input page.
     */
    private void setTopRightSearchView(String title, boolean enabled) {
        bindView(R.id.action_search_click, enabled);
        if (enabled) {
            bindText(R.id.action_search_input, title);
            bindView(R.id.action_search_click, v -> ARouter.getInstance().build("/bussiness/search_input")
                    .withInt("source", source).navigation());
        }
    }

    @Override
    protected void loadData() {
        presenter.requestTabs(source);
    }

    @Override
    public void updateTabs(List<CategoryVo> categoryVos) {
        // The flag given to bindView for the tab layout is true only when there are two or more
        // categories.
        TabLayout tabLayout = bindView(R.id.tab_layout, CollectionUtils.getSize(categoryVos) > 1);

        ViewPager viewPager = bindView(R.id.view_pager, true);
        viewPager.setAdapter(new PlatformIndexFragmentPagerAdapter(getSupportFragmentManager(), categoryVos));
        tabLayout.setupWithViewPager(viewPager);

        // Tab i takes its title from categoryVos.get(i), which relies on the pager adapter
        // creating one page per category in list order.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                TabLayoutTabItem tabView = new TabLayoutTabItem(getActivity())
                        .setTitle(categoryVos.get(i).name)  //设置 tab 标题
                        .setSelectedTextSize(15, 14)  //选中的字体大小 和 没选中的字体大小
                        .setSelectTextColor(Res.color(R.color.lb_cm_black), Res.color(R.color.lb_cm_black_88))  //选中颜色 和 未选中颜色
                        .setNeedBold(true)  // 设置选中后字体加粗
                        .setShowBottomLine(false);  //设置底部的指示符 是否显示

                tabAt.setCustomView(tabView);
            }
        }

        // The first child of the TabLayout is its tab strip; its background is replaced by a
        // ProxyDrawable that draws the indicator in the source's colour with -2 dp padding on each
        // side.
        View tabStrip = tabLayout.getChildAt(0);
        if (tabStrip != null) {
            ProxyDrawable indicatorDrawable = new ProxyDrawable(tabStrip, 5, 4);
            indicatorDrawable.setRounded(false);    //设置是否圆角绘制
            indicatorDrawable.setIndicatorColor(ColorUtil.parseColor(getPlatformLineColor(source)));    //设置指示器颜色
            indicatorDrawable.setIndicatorPaddingLeft(DensityUtil.dip2px(-2));
            indicatorDrawable.setIndicatorPaddingRight(DensityUtil.dip2px(-2));
            tabStrip.setBackground(indicatorDrawable);
        }
    }

    /**
     * Unlisted ids fall back to the source-1 colour, although setView has already finished the
     * screen for them.
     */
    private String getPlatformLineColor(int source) {
        switch (source) {
            case 1:
                return "#FEB86A";
            case 2:
                return "#F98C88";
            case 3:
                return "#F78A84";
            case 7:
                return "#FFA7D3";
            case 8:
                return "#FFE18F";
        }
        return "#FEB86A";
    }

    @Override
    protected boolean darkMode() {
        return true;
    }
}
