/*
 * Category browsing screen. It fetches banners and category tabs through its presenter, shows the
 * tabs in a horizontal list, and hosts one ClassificationFragment. That fragment is created for
 * the first tab selected and after that is asked to refresh on each tab or sort change. The grid
 * toggle is broadcast as a ChangeRankEvent instead. A categoryId injected from the route picks the
 * starting tab once the list arrives. The app bar's collapse offset sets a purple overlay's
 * opacity.
 */
package com.tellebex.module_bussiness.module.super_classification;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.pribenix.module_bussiness.R;
import com.tellebex.common_module.base.BaseActivity;
import com.tellebex.common_module.ui.banner.BannerView;
import com.tellebex.common_module.ui.image_view.SelectImageView;
import com.tellebex.common_module.ui.tab.SortTabItem;
import com.tellebex.common_module.utils.BarUtils;
import com.tellebex.common_module.utils.ViewUtils;
import com.tellebex.common_service.utils.RouteHandle;
import com.tellebex.module_bussiness.event.ChangeRankEvent;
import com.tellebex.module_bussiness.module.super_classification.adapter.HorizontalTabAdapter;
import com.tellebex.module_bussiness.module.super_classification.fragment.ClassificationFragment;
import com.tellebex.module_bussiness.module.super_classification.interfaces.SortGetInterface;
import com.tellebex.module_bussiness.module.super_classification.presenter.SuperClassificationPresenter;
import com.tellebex.module_bussiness.module.super_classification.presenter.SuperClassificationViewer;
import com.alterix.common_res.utils.bean.BannerVo;
import com.alterix.common_res.utils.bean.CategoryVo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.simplify.adapter.ItemClickListener;
import tellebex.common.simplify.bundle.BundleHelper;
import tellebex.common.util_lib.device.DensityUtil;
import tellebex.common.util_lib.device.StatusBarUtils;
import tellebex.common.util_lib.java.CollectionUtils;
import tellebex.common.util_lib.java.TextUtil;
import tellebex.common.util_lib.view.Res;

/**
 * Description : 超级分类
 */
@Route(path = "/bussiness/super_classification")
public class SuperClassificationActivity extends BaseActivity implements SuperClassificationViewer, SortGetInterface {

    /**
     * Filled from the intent in setView and read only by updateTabList. Any tab selection clears
     * it.
     */
    @Autowired(name = "categoryId")
    public String categoryId = null;
    private HorizontalTabAdapter horizontalTabAdapter;
    private RecyclerView tabRecyclerView;
    @PresenterLifeCycle
    SuperClassificationPresenter presenter = new SuperClassificationPresenter(this);

    /**
     * The base result is discarded; this activity is always returned.
     */
    @Override
    public Activity getActivity() {
        super.getActivity();
        return this;
    }

    @Override
    protected boolean darkMode() {
        return false;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        // Runs first so categoryId is set before the tab list can use it.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.module_bussiness_activity_super_classification);
        initAppBar();
        tabRecyclerView = bindView(R.id.tabRecyclerView);
        tabRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        horizontalTabAdapter = new HorizontalTabAdapter(getActivity());
        tabRecyclerView.setAdapter(horizontalTabAdapter);
        horizontalTabAdapter.setItemClickListener((position, pojo) -> {
            updateTabSelectIndex(position);
        });
        initSortClick();

        SelectImageView selectImageView = bindView(R.id.selectImageView);
        // showGridType later reads this same view's selected state.
        selectImageView.setSelectedClickListener(true, selected -> {
            EventBus.getDefault().post(new ChangeRankEvent(selected));
        });
    }

    /**
     * Null until the first tab is selected. Until then, sort changes only record the new code.
     */
    private ClassificationFragment currSearchResultFragment;

    private void initAppBar() {
        // Stays 0 below KitKat, so no status bar space is added to the heights and margins below.
        int statusBarHeight = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarHeight = StatusBarUtils.getStatusBarHeight(getActivity());
        }
        ((AppBarLayout) bindView(R.id.app_bar_layout)).addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // The overlay is fully opaque after 100dp of collapse. For example, an offset of -50dp
            // gives ratio 0.5 and alpha 127, and larger offsets are capped at 255.
            float totalScrollRange = DensityUtil.dip2px(100);
            float ratio = Math.min(1, Math.abs(1.0f * verticalOffset / totalScrollRange));

            View shadowBg = bindView(R.id.shadow_bg);
            if (shadowBg != null) {
                shadowBg.setBackgroundColor(Color.argb(((int) (ratio * 255)), 106, 0, 224));
            }

        });

        BarUtils.setActionBarLayout(bindView(R.id.m_action_bar), 44);
        bindView(R.id.action_back, v -> onBackPressed());
        // Expanded height is status bar + 145dp + a banner area of screen width × 130/375. On a
        // 750px-wide screen that area is 260px.
        bindView(R.id.frame_top).getLayoutParams().height = statusBarHeight + DensityUtil.dip2px(145) + DensityUtil.getScreenWidth() * 130 / 375;
        bindView(R.id.frame_top).setMinimumHeight(statusBarHeight + DensityUtil.dip2px(124));
        bindView(R.id.frame_top).requestLayout();

        ViewUtils.setMargins(bindView(R.id.banner_image), 0, DensityUtil.dip2px(44) + statusBarHeight, 0, 0);
    }

    private SortTabItem sortTab0;
    private SortTabItem sortTab1;
    private SortTabItem sortTab2;
    private SortTabItem sortTab3;

    /**
     * Each tab alternates between two sort codes: sales 1/2, commission 3/4, coupon price 6/5,
     * final price 8/7. A tap sets the pair's second code only when the first code is current,
     * otherwise the first. With sort 1, tapping sales gives 2, and tapping commission gives 3.
     */
    private void initSortClick() {
        sortTab0 = bindView(R.id.lin_sort0);
        sortTab1 = bindView(R.id.lin_sort1);
        sortTab2 = bindView(R.id.lin_sort2);
        sortTab3 = bindView(R.id.lin_sort3);

        bindView(R.id.lin_sort0, v -> chooseSort(sortTab0, sort == 1 ? 2 : 1));
        bindView(R.id.lin_sort1, v -> chooseSort(sortTab1, sort == 3 ? 4 : 3));
        bindView(R.id.lin_sort2, v -> chooseSort(sortTab2, sort == 6 ? 5 : 6));
        bindView(R.id.lin_sort3, v -> chooseSort(sortTab3, sort == 8 ? 7 : 8));

        sortTab0.setTitle("销量")
                .setSelectedTextSize(13, 13)
                .setSelectedArrowIcon(R.drawable.module_bussiness_ic_purple_down_arrow, R.drawable.lb_cm_ic_gray_down_arrow)
                .setSelectTextColor(Res.color(R.color.module_bussiness_color_purple), Res.color(R.color.lb_cm_black));
        sortTab1.setTitle("佣金")
                .setSelectedTextSize(13, 13)
                .setSelectedArrowIcon(R.drawable.module_bussiness_ic_purple_down_arrow, R.drawable.lb_cm_ic_gray_down_arrow)
                .setSelectTextColor(Res.color(R.color.module_bussiness_color_purple), Res.color(R.color.lb_cm_black));
        // The two price tabs use the up arrow for their selected state, while sales and commission
        // use the down arrow.
        sortTab2.setTitle("券后价")
                .setSelectedTextSize(13, 13)
                .setSelectedArrowIcon(R.drawable.module_bussiness_ic_purple_up_arrow, R.drawable.lb_cm_ic_gray_down_arrow)
                .setSelectTextColor(Res.color(R.color.module_bussiness_color_purple), Res.color(R.color.lb_cm_black));
        sortTab3.setTitle("到手价")
                .setSelectedTextSize(13, 13)
                .setSelectedArrowIcon(R.drawable.module_bussiness_ic_purple_up_arrow, R.drawable.lb_cm_ic_gray_down_arrow)
                .setSelectTextColor(Res.color(R.color.module_bussiness_color_purple), Res.color(R.color.lb_cm_black));
    }

    /**
     * Repeating the current code does nothing. Otherwise the code is stored, only the tab whose id
     * matches the clicked view is marked selected, and the fragment, once it exists, is asked to
     * refresh.
     */
    private void chooseSort(View view, int sort) {
        if (this.sort == sort) return;
        this.sort = sort;
        sortTab0.setSelected(view.getId() == R.id.lin_sort0);
        sortTab1.setSelected(view.getId() == R.id.lin_sort1);
        sortTab2.setSelected(view.getId() == R.id.lin_sort2);
        sortTab3.setSelected(view.getId() == R.id.lin_sort3);
        if (currSearchResultFragment != null) {
            currSearchResultFragment.compareToRefresh();
        }
    }

    @Override
    protected void loadData() {
        presenter.getBanner();
        presenter.requestTabs();
    }

    /**
     * categoryId is cleared even if the lookup then fails, so the injected id can steer only the
     * first list load. A null item returns before the selection changes. The fragment receives the
     * source of the first selected tab as an argument only once; later selections reuse it and
     * just call compareToRefresh.
     */
    private void updateTabSelectIndex(int position) {
        categoryId = null;
        CategoryVo entity = horizontalTabAdapter.getItem(position);
        if (entity == null) {
            return;
        }
        horizontalTabAdapter.setSelectedIndex(position);
        if (currSearchResultFragment == null) {
            currSearchResultFragment = new ClassificationFragment();
            currSearchResultFragment.setArguments(BundleHelper.create().putInt("source", entity.source).get());
            showFragment(currSearchResultFragment, R.id.tab_fragment_container, "");
        } else {
            currSearchResultFragment.compareToRefresh();
        }
    }

    @Override
    public void updateTabList(@NonNull List<CategoryVo> list) {
        horizontalTabAdapter.setCollection(list);

        if (!TextUtil.isEmpty(categoryId)) {
            for (int i = 0; i < list.size(); i++) {
                if (categoryId.equals(list.get(i).categoryId)) {
                    updateTabSelectIndex(i);
                    tabRecyclerView.scrollToPosition(i);
                    return;
                }
            }
        }
        updateTabSelectIndex(0);
    }

    @Override
    public void setClassficationBannerList(List<BannerVo> list) {
        BannerView bannerView = bindView(R.id.banner_image, !CollectionUtils.isEmpty(list));
        bannerView.updateBanner(list, 5000);
        // A tap on a banner passes its click value to RouteHandle.
        bannerView.setClickBannerListener((ItemClickListener<BannerVo>) (position, pojo) -> RouteHandle.handle(pojo.click));
    }

    /**
     * Starts at 1, the first code of the sales pair, so the first sales tap switches to 2.
     */
    private int sort = 1;

    @Override
    public int getSort() {
        return sort;
    }

    /**
     * Defaults to grid mode when the toggle view cannot be found.
     */
    @Override
    public boolean showGridType() {
        ImageView imageView = bindView(R.id.selectImageView);
        return imageView == null || imageView.isSelected();
    }


    /**
     * Reads the adapter's selected tab, not the injected field, and returns an empty string when
     * no tab is selected.
     */
    @Override
    public String getCategoryId() {
        CategoryVo entity = horizontalTabAdapter.getSelectedTab();
        if (entity != null) {
            return entity.categoryId;
        }

        return "";
    }
}
