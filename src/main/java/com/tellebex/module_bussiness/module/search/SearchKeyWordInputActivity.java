/*
 * Search input screen: the user types a keyword, picks a source tab and submits to open the result
 * route. Route extras are injected into source and keyword in setView and again in onNewIntent.
 * Each edit asks the presenter for suggestions, and updateResultList shows them only while the
 * input still equals the requested keyword. source doubles as the selected tab code (1, 2 or 3 for
 * tab_tb, tab_jd, tab_pdd). It is sent with every navigation to the result route.
 */
package com.tellebex.module_bussiness.module.search;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pribenix.module_bussiness.R;
import com.tellebex.common_module.base.BaseBarActivity;
import com.tellebex.common_module.base.BaseFragment;
import com.tellebex.common_module.log.PLog;
import com.tellebex.common_module.ui.tab.TabLayoutTabItem;
import com.tellebex.module_bussiness.bean.SearchLxcBean;
import com.tellebex.module_bussiness.module.search.adapter.SearchKeyWordResultListAdapter;
import com.tellebex.module_bussiness.module.search.fragment.SearchKeyWordHotFragment;
import com.tellebex.module_bussiness.module.search.presenter.SearchKeyWordInputPresenter;
import com.tellebex.module_bussiness.module.search.presenter.SearchKeyWordInputViewer;

import java.util.List;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.simplify.bundle.BundleHelper;
import tellebex.common.util_lib.device.SoftInputUtils;
import tellebex.common.util_lib.view.Res;

@Route(path = "/bussiness/search_input")
public class SearchKeyWordInputActivity extends BaseBarActivity implements SearchKeyWordInputViewer, TextWatcher {
    @PresenterLifeCycle
    SearchKeyWordInputPresenter presenter = new SearchKeyWordInputPresenter(this);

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
        return R.layout.module_bussiness_search_input_action_bar;
    }

    @Override
    protected void loadData() {

    }


    /**
     * Defaults to 1 when the extra is absent. 0 skips the source tabs and sets hideNewer on the
     * hot fragment.
     */
    @Autowired(name = "source")
    public int source = 1;
    @Autowired(name = "keyword")
    public String keyword;

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        // Must run first, because everything below reads source and keyword.
        ARouter.getInstance().inject(this);

        setContentView(R.layout.module_bussiness_activity_search_input);
        // With source 0 the tab setup is skipped and index 0 selects no tab. initSearchStatus
        // later applies source again in either case.
        if (source != 0) {
            initSourceTabs();
        } else {
            updateTabSelectIndex(0);
        }

        coverRecyclerView = bindView(R.id.coverRecyclerView, false);
        searchKeyWordResultListAdapter = new SearchKeyWordResultListAdapter(getActivity());
        // A suggestion opens the result route with that item's kw and the currently selected
        // source.
        searchKeyWordResultListAdapter.setItemClickListener((position, item) ->
                ARouter.getInstance().build(Uri.parse("/bussiness/search_result"))
                        .withString("keyword", item.kw)
                        .withInt("source", source)
                        .navigation());

        coverRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        coverRecyclerView.setAdapter(searchKeyWordResultListAdapter);
        EditText editText = bindView(R.id.action_input);
        editText.addTextChangedListener(this);
        // With empty input the button closes the screen instead of searching, which matches the
        // cancel label afterTextChanged gives it.
        bindView(R.id.action_search, v -> {
            String key = getViewText(R.id.action_input);
            if (TextUtils.isEmpty(key)) {
                onBackPressed();
                return;
            }
            ARouter.getInstance().build("/bussiness/search_result")
                    .withString("keyword", key)
                    .withInt("source", source)
                    .navigation(getActivity());
        });

        // 初始化搜索按钮的状态信息
        initSearchStatus();

        BaseFragment hotFragment = new SearchKeyWordHotFragment();
        // hideNewer is true only when the screen was opened with source 0.
        hotFragment.setArguments(BundleHelper.create().putBoolean("hideNewer", source == 0)
                .get());
        showFragment(hotFragment, R.id.tab_fragment_container, "");
    }

    private void initSourceTabs() {
        bindView(R.id.source_tab_container, true);

        // Codes are tab_tb 1, tab_pdd 3 and tab_jd 2, the same mapping updateTabSelectIndex uses.
        TabLayoutTabItem tb = bindView(R.id.tab_tb, v -> updateTabSelectIndex(1));
        TabLayoutTabItem pdd = bindView(R.id.tab_pdd, v -> updateTabSelectIndex(3));
        TabLayoutTabItem jd = bindView(R.id.tab_jd, v -> updateTabSelectIndex(2));

        tb.setSelectedTextSize(16, 15)
                .setTextColorStandardMode()
                .setShowBottomLine(true).setNeedBold(true)
                .setBottomLineColor(Res.color(R.color.lb_cm_red)).setTitle("淘宝");
        pdd.setSelectedTextSize(16, 15).setTextColorStandardMode()
                .setNeedBold(true)
                .setShowBottomLine(true).setBottomLineColor(Res.color(R.color.lb_cm_red)).setTitle("拼多多");
        jd.setSelectedTextSize(16, 15).setTextColorStandardMode()
                .setNeedBold(true)
                .setShowBottomLine(true).setBottomLineColor(Res.color(R.color.lb_cm_red)).setTitle("京东");
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before inject, since inject reads getIntent. A new intent without
        // keyword leaves keyword null, and initSearchStatus then leaves the input text as it was.
        setIntent(intent);
        // 新的数据从getIntent中获取
        ARouter.getInstance().inject(this);
        // 重置搜索按钮的状态信息
        initSearchStatus();
    }

    /**
     * Re-applies the tab selection and, when a keyword is present, puts it in the input with the
     * cursor at its end and opens the keyboard.
     */
    private void initSearchStatus() {
        updateTabSelectIndex(source);
        if (!TextUtils.isEmpty(keyword)) {
            EditText editText = bindView(R.id.action_input);
            editText.setText(keyword);
            editText.setSelection(keyword.length());
            SoftInputUtils.showSoftInput(editText);
        }
    }


    public int getPlatform() {
        return source;
    }

    /**
     * Also stores the code in source. Any value other than 1, 2 or 3, such as 0, leaves every tab
     * unselected.
     */
    private void updateTabSelectIndex(int position) {
        source = position;
        bindView(R.id.tab_tb).setSelected(position == 1);
        bindView(R.id.tab_pdd).setSelected(position == 3);
        bindView(R.id.tab_jd).setSelected(position == 2);
    }

    //-----------------------------搜索建议phaser逻辑----------------------------------------
    private RecyclerView coverRecyclerView;
    private SearchKeyWordResultListAdapter searchKeyWordResultListAdapter;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs on every edit. The request uses trimmed text, but label and visibility use the raw
        // length. For example, input of two spaces requests "" yet keeps the list visible with the
        // search label.
        bindText(R.id.action_search, s.length() == 0 ? "取消" : "搜索");
        presenter.requestList(s.toString().trim());
        coverRecyclerView.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void updateResultList(String reqKeyWord, List<SearchLxcBean> list) {
        // Drops stale answers. A reply for "sh" arriving after the user typed "sho" is only
        // logged.
        if (getViewText(R.id.action_input).equals(reqKeyWord)) {
            searchKeyWordResultListAdapter.setCollection(list);
            searchKeyWordResultListAdapter.setKeyword(getViewText(R.id.action_input));
        } else {
            PLog.d("SearchKeyWordInputActivity", "输入框关键字改变！！");
        }
    }

    @Override
    public void onBackPressed() {
        // Lets the video player consume the back press first; the screen closes only if it did
        // not.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing video when the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected boolean darkMode() {
        return true;
    }
}
