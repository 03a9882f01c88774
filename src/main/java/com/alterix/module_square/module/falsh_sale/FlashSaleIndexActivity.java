/*
 * Hosts the flash-sale screen. The presenter's requestInfo result arrives in updateTabs, which
 * builds one list page per time slot in a ViewPager, links a TabLayout to it and selects the slot
 * whose status is "已抢疯". Remind toggles arriving as FlashSaleRemindEvent are stored in the static
 * flashMap and rebroadcast as RefreshFlashEvent so the list pages rebind. If the selected slot's
 * next timestamp is under ten hours away, a delayed task reloads the tabs after it passes.
 */
package com.alterix.module_square.module.falsh_sale;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.tellebex.common_module.base.BaseActivity;
import com.tellebex.common_module.utils.BarUtils;
import com.tellebex.common_service.events.FlashSaleRemindEvent;
import com.alterix.module_square.R;
import com.alterix.module_square.module.falsh_sale.adapter.FlashSaleFragmentPagerAdapter;
import com.alterix.module_square.module.falsh_sale.bean.FlashSaleTabVo;
import com.alterix.module_square.module.falsh_sale.event.RefreshFlashEvent;
import com.alterix.module_square.module.falsh_sale.presenter.FlashSaleIndexPresenter;
import com.alterix.module_square.module.falsh_sale.presenter.FlashSaleIndexViewer;
import com.alterix.module_square.module.falsh_sale.ui.FlashSaleTabView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.java.CollectionUtils;

@Route(path = "/square_sub/flash_sale")
public class FlashSaleIndexActivity extends BaseActivity implements FlashSaleIndexViewer {

    /*静态作用域*/
    public static HashMap<String, Boolean> flashMap = new HashMap<>();

    /*成员变量*/
    @PresenterLifeCycle
    FlashSaleIndexPresenter presenter = new FlashSaleIndexPresenter(this);

    /*生命周期*/
    @Override
    public Activity getActivity() {
        super.getActivity();
        return this;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.module_square_activity_flash_sale_index);
        BarUtils.setActionBarLayout(bindView(R.id.head_layout), 177);
        bindView(R.id.action_back).setOnClickListener(v->onBackPressed());
    }

    @Override
    protected void loadData() {
        presenter.requestInfo();
    }

    @Override
    public void updateTabs(List<FlashSaleTabVo> list) {
        TabLayout tabLayout = bindView(R.id.tab_layout);
        ViewPager viewPager = bindView(R.id.view_pager);
        viewPager.setAdapter(new FlashSaleFragmentPagerAdapter(getSupportFragmentManager(), list));

        // More than five slots make the tabs scroll: six tabs give MODE_SCROLLABLE, while five
        // stay MODE_FIXED.
        tabLayout.setTabMode(CollectionUtils.getSize(list) > 5 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i< tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt == null) continue;
            // setupWithViewPager creates one tab per adapter page, so tab i matches list element i
            // when it gets its custom view.
            tabAt.setCustomView(new FlashSaleTabView(getActivity())
                    .setFlashSaleVo(list.get(i)));
        }

        for (int i = 0; i < list.size(); i++) {
            if ("已抢疯".equals(list.get(i).getStatus())) {
                viewPager.setCurrentItem(i);
                /*到下一时间点后重新加载并刷新列表*/
                long duration = list.get(i).nextTimestamp - System.currentTimeMillis();
                // Waits only when the next slot lies ahead and is less than 36,000,000 ms (ten
                // hours) away, which also keeps the int cast in range; the extra 1000 ms lets the
                // boundary pass before reloading.
                if (duration>0&&duration<60*60*10*1000) {
                    postDelayed(() -> {
                        loadData();
                        EventBus.getDefault().post(new RefreshFlashEvent());
                    }, (int) (duration + 1000));
                }
                break;
            }
        }
    }

    /*公共方法*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshFlashEvent(FlashSaleRemindEvent event){
        // flashMap is shared with FlashSaleCommodityAdapter, which applies and removes an item's
        // entry when that row next binds; storing before posting RefreshFlashEvent lets that
        // rebind find it.
        flashMap.put(event.itemId,event.remind);
        EventBus.getDefault().post(new RefreshFlashEvent());
    }

    /*系统方法*/
    @Override
    protected void willDestroy() {
        super.willDestroy();
        // The map is static and outlives the activity, so clearing it keeps unused flags from
        // reaching a later visit.
        flashMap.clear();
    }
}
