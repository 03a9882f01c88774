/*
 * Hosts a two-tab pager of video and task earning lists, styles each tab, logs tab selections and
 * starts the ad SDK. The starting tab comes from the routed "subIndex" argument, injected at the
 * start of setView. Later updateArguments calls can switch tabs on a fragment that is already
 * added.
 */
package com.tellebex.module_task;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.tellebex.common_module.base.BaseFragment;
import com.tellebex.common_module.sensor.TrackSensorsUtils;
import com.tellebex.common_module.ui.tab.TabLayoutTabItem;
import com.tellebex.common_service.utils.RouteServiceManager;
import com.tellebex.module_task.adapter.TaskIndexFragmentPagerAdapter;
import com.tellebex.module_task.presenter.TaskIndexPresenter;
import com.tellebex.module_task.presenter.TaskIndexViewer;
import com.tellebex.module_task.providers.AdNativeProvider;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.view.Res;

/**
 * 赚钱任务
 */
@Route(path = "/task/index_fragment")
public class TaskIndexFragment extends BaseFragment implements TaskIndexViewer
{
	@Autowired(name = "subIndex") public int subIndex;
	private ViewPager mViewPager;
	@PresenterLifeCycle TaskIndexPresenter presenter = new TaskIndexPresenter(this);


	@Override
	protected int getContentViewId()
	{
		return R.layout.module_task_activity_task_index;
	}

	@Override
	protected void setView(@Nullable Bundle savedInstanceState)
	{
		// This must run before the subIndex check below, or the field would still hold its default
		// of 0.
		ARouter.getInstance().inject(this);

		TabLayout tabLayout = bindView(R.id.tab_layout);
		mViewPager = bindView(R.id.view_pager);

		TaskIndexFragmentPagerAdapter mAdapter = new TaskIndexFragmentPagerAdapter(getChildFragmentManager());
		mViewPager.setAdapter(mAdapter);

		//Bind the tabLayout with the viewPager
		tabLayout.setupWithViewPager(mViewPager);
		// setupWithViewPager creates one tab per adapter page, so this loop styles both tabs and
		// labels them with getTitle(i).
		for (int i = 0; i < tabLayout.getTabCount(); i++)
		{
			TabLayout.Tab tab = tabLayout.getTabAt(i);
			if (tab != null)
			{
				tab.setCustomView(new TabLayoutTabItem(getActivity()).setTextColorStandardMode().setShowBottomLine(true)
						.setNeedBold(true).setSelectTextColor(Res.color(R.color.lb_cm_black_33), Res.color(R.color.lb_cm_black_66))
						.setSelectedTextSize(15, 14).setBottomLineColor(Res.color(R.color.lb_cm_red))
						.setTitle(mAdapter.getTitle(i)));
			}
		}

		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
		{
			@Override
			public void onTabSelected(TabLayout.Tab tab)
			{
				// These positions follow the adapter's page order: 0 is the video page and 1 is
				// the task page. Unselecting or reselecting a tab logs nothing.
				switch (tab.getPosition())
				{
					case 0: // 视频赚
						TrackSensorsUtils.getInstance().statisCount("event_finger_ad_tab");
						break;
					case 1: // 任务赚
						TrackSensorsUtils.getInstance().statisCount("event_finger_task_tab");
						break;
				}
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab)
			{

			}

			@Override
			public void onTabReselected(TabLayout.Tab tab)
			{

			}
		});

		// Page 0 is already the pager's default, so only an index from 1 up to the last tab is
		// applied, and the field is then cleared.
		if (subIndex > 0 && subIndex < tabLayout.getTabCount())
		{
			mViewPager.setCurrentItem(this.subIndex);
			this.subIndex = 0;
		}

		// The provider comes from the route registry, so the SDK is only initialized when one is
		// registered under this path.
		AdNativeProvider adProvider = (AdNativeProvider) RouteServiceManager.provide("/p_task/ad_native");
		if (null != adProvider)
		{
			adProvider.initADSDK(getActivity()); // 初始化广告
		}
	}

	@Override
	protected void loadData()
	{
	}

	@Override
	public void updateArguments(Bundle bundle)
	{
		super.updateArguments(bundle);

		// A null bundle or a missing key gives -1, and then no page change happens. The upper
		// bound is the pager's current child view count.
		final int currentItem = null != bundle ? bundle.getInt("subIndex", -1) : -1;
		if (currentItem >= 0 && isAdded() && mViewPager != null && currentItem < mViewPager.getChildCount())
		{
			mViewPager.setCurrentItem(currentItem);
		}
	}
}
