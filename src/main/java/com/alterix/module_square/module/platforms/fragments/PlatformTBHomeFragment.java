/*
 * Reuses the category product list with its own layout, adds a banner above it and fixes the
 * source to 1. Each loadData first runs the parent's product request for page 1 and then asks a
 * second presenter for banners. Those banners arrive through updateBanner.
 */
package com.alterix.module_square.module.platforms.fragments;

import com.tellebex.common_module.ui.banner.BannerView;
import com.tellebex.common_service.utils.RouteHandle;
import com.alterix.common_res.utils.bean.BannerVo;
import com.alterix.module_square.R;
import com.alterix.module_square.module.platforms.fragments.presenter.PlatformTBHomePresenter;
import com.alterix.module_square.module.platforms.fragments.presenter.PlatformTBHomeViewer;

import java.util.List;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.simplify.adapter.ItemClickListener;
import tellebex.common.util_lib.java.CollectionUtils;

/** 淘宝平台分类商品列表 */
public class PlatformTBHomeFragment extends PlatformCategoryFragment implements PlatformTBHomeViewer {
	/**
	 * A second presenter, used only for banners; the product requests still go through the
	 * parent's presenter.
	 */
	@PresenterLifeCycle PlatformTBHomePresenter platformTBHomePresenter = new PlatformTBHomePresenter(this);

	@Override protected int getContentViewId() {
		return R.layout.module_square_fragment_platform_taobao_home;
	}

	@Override protected void loadData() {
		// The parent's loadData shows the loading state and requests page 1 before the banner
		// request goes out.
		super.loadData();
		platformTBHomePresenter.requestBanner();
	}

	@Override public void updateBanner(List<BannerVo> bannerVos) {
		// The flag passed with the container is true only when bannerVos has items.
		bindView(R.id.banner_container, !CollectionUtils.isEmpty(bannerVos));
		BannerView bannerView = bindView(R.id.bannerView);
		bannerView.updateBanner(bannerVos, 5000);
		bannerView.setDefaultImageResource(R.drawable.lb_cm_default_banner_image);
		bannerView.setClickBannerListener((ItemClickListener<BannerVo>) (position, item) -> {
			// Each tapped banner's click field is handed to RouteHandle.
			RouteHandle.handle(item.click);
		});
	}

	/**
	 * Overrides the argument value, so every product request from this fragment uses source 1
	 * whatever the bundle holds.
	 */
	@Override public int getSource() {
		return 1;
	}
}
