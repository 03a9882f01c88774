/*
 * Hosts the material tabs: a ViewPager filled by MaterialFragmentPagerAdapter, linked to a
 * TabLayout whose tabs get custom TabLayoutTabItem views titled from the adapter. Selecting a tab
 * only records an analytics count keyed by its position. Page content is loaded by the child
 * fragments, so loadData here does nothing.
 */
package com.tellebex.module_hand_friends.module.hand_friends;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pribenix.module_hand_friends.R;
import com.tellebex.common_module.base.BaseFragment;
import com.tellebex.common_module.sensor.TrackSensorsUtils;
import com.tellebex.common_module.ui.tab.TabLayoutTabItem;
import com.tellebex.module_hand_friends.module.hand_friends.adapter.MaterialFragmentPagerAdapter;
import com.tellebex.module_hand_friends.module.hand_friends.presenter.MaterialPresenter;
import com.tellebex.module_hand_friends.module.hand_friends.presenter.MaterialViewer;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.view.Res;

/**
 * Description : 素材
 */
public class MaterialFragment extends BaseFragment
        implements MaterialViewer {
    @PresenterLifeCycle
    MaterialPresenter presenter = new MaterialPresenter(this);

    @Override
    protected int getContentViewId() {
        return R.layout.module_hand_friends_fragment_material;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        TabLayout tabLayout = bindView(R.id.tab_layout);
        ViewPager viewPager = bindView(R.id.view_pager);
        // 初始化适配器
        MaterialFragmentPagerAdapter adapter = new MaterialFragmentPagerAdapter(getChildFragmentManager());
        // The adapter was built on getChildFragmentManager, so the page fragments are children of
        // this fragment.
        viewPager.setAdapter(adapter);
        // 设置关联
        tabLayout.setupWithViewPager(viewPager);
        // 设置 tab
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Tabs exist only after setupWithViewPager, which makes one per adapter page (three
            // here), so the custom views must be set after that call.
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // The custom view replaces the default tab text, with its own colors, text sizes,
                // bold text and bottom line.
                tab.setCustomView(new TabLayoutTabItem(getActivity())
                        .setTextColorStandardMode()
                        .setShowBottomLine(true)
                        .setNeedBold(true)

                        .setSelectTextColor(Res.color(R.color.lb_cm_black_33), Res.color(R.color.lb_cm_black_66))
                        .setSelectedTextSize(15, 14)
                        .setBottomLineColor(Res.color(R.color.lb_cm_red))

                        .setTitle(adapter.getTitle(i)));
            }
        }
        // tab 切换
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Positions follow the adapter's title order: 0 好物优选, 1 拉新素材, 2 每日语录; any other
                // position logs nothing.
                switch (position) {
                    case 2://打开每日语录
                        TrackSensorsUtils.getInstance().statisCount("event_faquan_daily_quotations_tab");
                        break;
                    case 1://打开拉新素材
                        TrackSensorsUtils.getInstance().statisCount("event_faquan_source_tab");
                        break;
                    case 0:// 打开好物优选
                        TrackSensorsUtils.getInstance().statisCount("event_faquan_haowu_tab");
                        break;
                }
            }

            // Unselect and reselect events are ignored.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Empty because each page fragment loads its own data.
     */
    @Override
    protected void loadData() {

    }

}
