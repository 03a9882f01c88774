/*
 * Wraps a list of banners as a single multi-type list item, returning the view type and the banner
 * list exactly as the constructor received them.
 */
package com.alterix.module_square.module.platforms.bean;

import com.alterix.common_res.utils.bean.BannerVo;

import java.util.List;

import tellebex.common.simplify.adapter.multi.IMultiData;

public class MultiBannerVo implements IMultiData<List<BannerVo>> {
	private int type;
	private List<BannerVo> bannerVos;
	public MultiBannerVo(int type, List<BannerVo> bannerVos) {
		this.type = type;
		this.bannerVos = bannerVos;
	}

	@Override
	public int getViewType() {
		return type;
	}

	@Override
	public List<BannerVo> getData() {
		return bannerVos;
	}
}
