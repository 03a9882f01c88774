/*
 * Search result screen: it shows the keyword, one result fragment per source tab, and a sort bar
 * whose choice the fragments read back through getSort and showGridType. setView injects extras
 * and forces source to 0 for brand searches. With source 0 it selects tab 1 without showing the
 * tab bar; otherwise it shows the tabs. Fragments are cached in the fragment manager under the tag
 * "s" plus the tab code, so switching tabs reuses them. Sort changes and the refresh button call
 * compareToRefresh on whichever fragment is current.
 */
package com.tellebex.module_bussiness.module.search;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pribenix.module_bussiness.R;
import com.tellebex.common_module.base.BaseBarActivity;
import com.tellebex.common_module.ui.image_view.SelectImageView;
import com.tellebex.common_module.ui.tab.SortTabItem;
import com.tellebex.common_module.ui.tab.TabLayoutTabItem;
import com.tellebex.module_bussiness.event.ChangeRankEvent;
import com.tellebex.module_bussiness.module.search.fragment.BaseResultFragment;
import com.tellebex.module_bussiness.module.search.fragment.SearchResultFragment;
import com.tellebex.module_bussiness.module.search.interfaces.SortGetInterface;
import com.tellebex.module_bussiness.module.search.presenter.SearchResultPresenter;
import com.tellebex.module_bussiness.module.search.presenter.SearchResultViewer;

import org.greenrobot.eventbus.EventBus;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.simplify.bundle.BundleHelper;
import tellebex.common.util_lib.view.Res;

@Route(path = "/bussiness/search_result")
public class SearchResultActivity extends BaseBarActivity implements SearchResultViewer, SortGetInterface {


    /**
     * Returns this whatever the parent call produces.
     */
    @Override
    public Activity getActivity() {
        super.getActivity();
        return this;
    }

    @Override
    protected int getActionBarLayoutId() {
        return R.layout.module_bussiness_search_result_action_bar;
    }


    @Autowired(name = "keyword")
    public String keyword;
    @Autowired(name = "source")
    public int source = 0;
    @Autowired(name = "searchBrand")
    public boolean searchBrand = false;

    @PresenterLifeCycle
    SearchResultPresenter presenter = new SearchResultPresenter(this);

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        // Must run before keyword, source and searchBrand are read below.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.module_bussiness_activity_search_result);
        bindText(R.id.search_content, keyword);
        // Tapping the keyword returns to the input route, carrying the current keyword and source.
        bindView(R.id.search_content, v -> ARouter.getInstance().build(Uri.parse("/bussiness/search_input"))
                .withString("keyword", keyword)
                .withInt("source", source)
                .navigation());
        SelectImageView selectImageView = bindView(R.id.selectImageView);
        // The grid toggle is broadcast as a ChangeRankEvent on the default EventBus rather than
        // pushed to a fragment directly.
        selectImageView.setSelectedClickListener(true, (showGridType) -> EventBus.getDefault().post(new ChangeRankEvent(showGridType.booleanValue())));

        // A brand search always takes the no-tab path and shows the tab 1 fragment.
        if (searchBrand) {
            source = 0;
        }

        if (source == 0) {
            updateTabSelectIndex(1);
        } else {
            initSourceTab();
        }

        // Tab selection runs first, so a current fragment exists when chooseSort(1) moves sort
        // from -1 to 1 and calls compareToRefresh(false).
        initSortClick();

        chooseSort(1);
        bindView(R.id.action_cancel, (v) -> {
            // 手动刷新
            if (currSearchResultFragment != null) {
                // true marks a manual refresh; sort changes pass false.
                currSearchResultFragment.compareToRefresh(true);
            }
        });
    }


    private void initSourceTab() {
        bindView(R.id.source_tab_container, true);

        TabLayoutTabItem tb = bindView(R.id.tab_tb, v -> updateTabSelectIndex(1));
        TabLayoutTabItem pdd = bindView(R.id.tab_pdd, v -> updateTabSelectIndex(3));
        TabLayoutTabItem jd = bindView(R.id.tab_jd, v -> updateTabSelectIndex(2));
        tb.setSelectedTextSize(16, 15)
                .setShowBottomLine(true)
                .setTextColorStandardMode()
                .setNeedBold(true)
                .setBottomLineColor(Res.color(R.color.lb_cm_red)).setTitle("淘宝");
        pdd.setSelectedTextSize(16, 15)
                .setShowBottomLine(true)
                .setTextColorStandardMode()
                .setNeedBold(true)
                .setBottomLineColor(Res.color(R.color.lb_cm_red)).setTitle("拼多多");
        jd.setSelectedTextSize(16, 15)
                .setShowBottomLine(true)
                .setTextColorStandardMode()
                .setNeedBold(true)
                .setBottomLineColor(Res.color(R.color.lb_cm_red)).setTitle("京东");
        // The initial selection uses the injected source, so codes 1, 2 or 3 open the matching
        // tab.
        updateTabSelectIndex(source);
    }


    private void initSortClick() {
        SortTabItem sort0_item = bindView(R.id.sort0_item);
        SortTabItem sort1_item = bindView(R.id.sort1_item);
        SortTabItem sort2_item = bindView(R.id.sort2_item);
        SortTabItem sort3_item = bindView(R.id.sort3_item);
        // Each item toggles within its own pair of codes. For sort0 (1/2), a tap gives 2 when sort
        // is 1 and 1 otherwise. The price items enter on their higher code: sort2 tapped while
        // sort is 1 gives 6, and tapped again gives 5.
        sort0_item.setTitle("销量").setSelectedTextSize(13, 13)
                .setSelectTextColor(Res.color(R.color.lb_cm_red), Res.color(R.color.lb_cm_black))
                .setOnClickListener(v -> chooseSort(sort == 1 ? 2 : 1));
        sort1_item.setTitle("佣金").setSelectedTextSize(13, 13)
                .setSelectTextColor(Res.color(R.color.lb_cm_red), Res.color(R.color.lb_cm_black))
                .setOnClickListener(v -> chooseSort(sort == 3 ? 4 : 3));
        sort2_item.setTitle("券后价").setSelectedTextSize(13, 13)
                .setSelectTextColor(Res.color(R.color.lb_cm_red), Res.color(R.color.lb_cm_black))
                .setOnClickListener(v -> chooseSort(sort == 6 ? 5 : 6));
        sort3_item.setTitle("到手价").setSelectedTextSize(13, 13)
                .setSelectTextColor(Res.color(R.color.lb_cm_red), Res.color(R.color.lb_cm_black))
                .setOnClickListener(v -> chooseSort(sort == 8 ? 7 : 8));
    }


    private void chooseSort(int sort) {
        // Repeating the current code neither re-highlights nor refreshes. The starting value -1
        // guarantees the first call goes through.
        if (this.sort == sort) {
            return;
        }
        this.sort = sort;
        bindSelected(R.id.sort0_item, sort == 1 || sort == 2);
        bindSelected(R.id.sort1_item, sort == 3 || sort == 4);
        bindSelected(R.id.sort2_item, sort == 5 || sort == 6);
        bindSelected(R.id.sort3_item, sort == 7 || sort == 8);
        if (currSearchResultFragment != null) {
            currSearchResultFragment.compareToRefresh(false);
        }
    }


    private BaseResultFragment currSearchResultFragment;

    private void updateTabSelectIndex(int position) {
        bindSelected(R.id.tab_tb, position == 1);
        bindSelected(R.id.tab_pdd, position == 3);
        bindSelected(R.id.tab_jd, position == 2);
        // Tag per tab code, e.g. "s3" for tab_pdd. A fragment found under it is shown again
        // instead of being rebuilt.
        String fTAG = "s" + position;
        Fragment f = getSupportFragmentManager().findFragmentByTag(fTAG);
        if (f != null) {
            showFragment(f, R.id.tab_fragment_container, fTAG);
            currSearchResultFragment = (SearchResultFragment) f;
        } else {
            // A new fragment gets the tapped code as its source along with the current keyword and
            // searchBrand.
            BaseResultFragment fragment = createResultFragment(position, keyword, searchBrand);
            showFragment(fragment, R.id.tab_fragment_container, fTAG);
            currSearchResultFragment = (SearchResultFragment) fragment;

        }
    }

    private BaseResultFragment createResultFragment(int source, String keyWord, boolean searBrand) {
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(BundleHelper.create()
                .putInt("source", source)
                .putString("keyword", keyWord)
                .putBoolean("searchBrand", searBrand)
                .get());
        return fragment;
    }

    /**
     * -1 until setView chooses sort 1; fragments read it through getSort.
     */
    private int sort = -1;

    @Override
    public int getSort() {
        return this.sort;
    }

    @Override
    public boolean showGridType() {
        // A missing view counts as grid mode; otherwise the view's selected state decides.
        SelectImageView selectImageView = bindView(R.id.selectImageView);
        return null == selectImageView || selectImageView.isSelected();
    }

    @Override
    protected void loadData() {
    }


    @Override
    protected boolean darkMode() {
        return true;
    }

}
