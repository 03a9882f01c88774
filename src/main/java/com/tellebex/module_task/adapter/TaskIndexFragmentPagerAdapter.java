/*
 * Supplies the two pages of the task index pager, in title order 视频赚 then 任务赚, and builds a new
 * fragment whenever FragmentPagerAdapter requests one.
 */
package com.tellebex.module_task.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tellebex.module_task.fragment.TaskAdsFragment;
import com.tellebex.module_task.fragment.VideoAdsFragment;

public class TaskIndexFragmentPagerAdapter extends FragmentPagerAdapter
{
	private String[] mTitles = { "视频赚", "任务赚" };

	public TaskIndexFragmentPagerAdapter(FragmentManager fm)
	{
		super(fm);
	}

	@NonNull
	@Override
	public Fragment getItem(int position)
	{
		// The page type is chosen by title text: only 视频赚 gets a VideoAdsFragment and any other
		// title gets a TaskAdsFragment. A position outside 0..1 throws
		// ArrayIndexOutOfBoundsException.
		if ("视频赚".equals(mTitles[position]))
		{
			return new VideoAdsFragment();
		}
		else
		{
			return new TaskAdsFragment();
		}
	}

	@Override
	public int getCount()
	{
		return mTitles.length;
	}

	/**
	 * The fragment uses this to label each custom tab view.
	 */
	public String getTitle(int position)
	{
		return mTitles[position];
	}
}
