/*
 * Holds a header list and a footer list of multi-type items and joins them into one list on
 * request. Headers come first, then a recommend title item if footers exist, then the footers. The
 * two setters replace their list's contents, while addFooterList appends. Every incoming list
 * passes through Utils.noNull before its items are copied into these lists.
 */
package com.alterix.module_square.module.platforms.bean;

import com.alterix.module_square.R;
import com.alterix.module_square.data.TitleMultiData;
import com.alterix.module_square.module.templates.data.MultiDataQueue;

import java.util.ArrayList;
import java.util.List;

import tellebex.common.simplify.adapter.multi.IMultiData;
import tellebex.common.simplify.utils.Utils;

public class PlatformMultiDataQueue implements MultiDataQueue {
	private List<IMultiData> headerList = new ArrayList<>();
	private List<IMultiData> footerList = new ArrayList<>();
	private List<IMultiData> mergeList = new ArrayList<>();

	@Override
	public void setHeaderList(List<? extends IMultiData> list) {
		headerList.clear();
		headerList.addAll(Utils.noNull(list));
	}

	@Override
	public void setFooterList(List<? extends IMultiData> list) {
		footerList.clear();
		footerList.addAll(Utils.noNull(list));
	}

	@Override
	public void addFooterList(List<? extends IMultiData> list) {
		footerList.addAll(Utils.noNull(list));
	}

	@Override
	public List<IMultiData> getMergeList() {
		// The same mergeList instance is cleared and refilled on each call, so a list returned by
		// an earlier call changes as well.
		mergeList.clear();
		mergeList.addAll(headerList);
		// With no header items the merged list stays empty and the footers are left out too, so 0
		// headers and 5 footers give 0 items.
		if (mergeList.isEmpty()) return mergeList;

		if (!footerList.isEmpty()) {
			mergeList.add(new TitleMultiData(R.drawable.module_square_ic_font_title_recommend));
		}
		mergeList.addAll(footerList);
		return mergeList;
	}
}
