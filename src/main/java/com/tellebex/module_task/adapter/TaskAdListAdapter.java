/*
 * Multi-type list adapter that registers two row helpers on construction, one for article tasks
 * and one for app tasks.
 */
package com.tellebex.module_task.adapter;

import android.content.Context;

import com.tellebex.module_task.adapter.helper.AppTaskAdapterHelper;
import com.tellebex.module_task.adapter.helper.ArticleTaskAdapterHelper;

import tellebex.common.simplify.adapter.multi.BaseMultiAdapter;
import tellebex.common.simplify.adapter.multi.IMultiData;

public class TaskAdListAdapter extends BaseMultiAdapter<IMultiData>
{
	public TaskAdListAdapter(Context context)
	{
		super(context);
		registerAdapterHelper(new ArticleTaskAdapterHelper());
		registerAdapterHelper(new AppTaskAdapterHelper());
	}
}
