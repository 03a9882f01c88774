/*
 * Shows search results for searchKey in a two-column grid with sort tabs, pull-to-refresh and
 * load-more. setView injects the route argument, wires the views and registers the refresh
 * listener. loadData starts a fresh query at page 1, while onLoadMore asks the presenter for the
 * next page. The presenter answers through setSearchGoodsResult, whose RefreshStatus decides
 * between replacing and appending the list. The page and sortType fields are shared state that
 * every presenter request reads.
 */
package com.alterix.module_self_support.module.search

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.tellebex.common_module.base.BaseBarActivity
import com.tellebex.common_module.ui.refresh.RefreshStatus
import com.tellebex.common_module.ui.status_view.StatusViewHelper
import com.tellebex.common_module.ui.tab.SortTabItem
import com.tellebex.common_module.utils.Settings
import com.alterix.module_self_support.R
import com.alterix.module_self_support.module.search.adapter.SearchGoodsAdapter
import com.alterix.module_self_support.module.search.presenter.SearchResultPresenter
import com.alterix.module_self_support.module.search.presenter.SearchResultViewer
import kotlin.jvm.JvmField
import tellebex.base.framework.mvp.PresenterLifeCycle
import tellebex.common.util_lib.java.CollectionUtils
import tellebex.common.util_lib.view.Res
import tellebex.common.simplify.adapter.multi.IMultiData

/**
 * Registered under this path so ARouter can open the screen, with the query passed as the
 * "searchKey" string extra.
 */
@Route(path = "/self_support/search_result")
class SearchResultActivity : BaseBarActivity(), SearchResultViewer {

    @Autowired(name = "searchKey")
    @JvmField
    var searchKey: String? = null

    var statusViewHelper: StatusViewHelper? = null

    private var searchGoodsAdapter: SearchGoodsAdapter? = null

    var smartRefreshLayout: SmartRefreshLayout? = null

    /**
     * Page of the last request. loadData resets it to 1 and load-more pre-increments it.
     */
    var page = 1
    var sortType = 0 // 排序方式：0 综合排序，1/2 上新，3/4 价格

    @PresenterLifeCycle
    internal var presenter: SearchResultPresenter = SearchResultPresenter(this)


    override fun getActionBarLayoutId(): Int {
        return R.layout.module_self_support_search_result_action_bar
    }

    override fun setView(savedInstanceState: Bundle?) {
        // Injection has to run first so that searchKey is set before the empty check and the
        // action bar text.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.module_self_support_activity_search_result)
        // finish() only schedules closing, so the rest of setView still runs with the null or
        // empty key.
        if (searchKey.isNullOrEmpty()) {
            finish()
        }


        initSortTab()
        bindText(R.id.action_input, searchKey)
        // Tapping the search bar reopens the input screen with the current key and finishes this
        // one.
        bindView<View>(R.id.lin_search) {
            ARouter.getInstance().build("/self_support/search_input").withString("searchKey", searchKey).navigation()
            finish()
        }


        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(activity, 2)
        searchGoodsAdapter = SearchGoodsAdapter(activity)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = searchGoodsAdapter


        // The helper swaps the recycler view for loading or empty states, and tapping the empty
        // state retries through loadData.
        statusViewHelper = StatusViewHelper.Builder(findViewById<View>(R.id.status_layout)).apply {
            setHolderRecyclerView(findViewById<RecyclerView>(R.id.recyclerView))
            setEmptyText("没有搜索结果")
            setEmptyResourceId(R.drawable.module_self_support_ic_search_goods_empty)
            setEmptyClickListener {
                loadData()
            }
        }.build()
        statusViewHelper?.setBackgroundColor(Color.WHITE)


        smartRefreshLayout = bindView<SmartRefreshLayout>(R.id.smartRefreshLayout)
        Settings.setSmartRefreshLayout(smartRefreshLayout)
        smartRefreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // ++page advances the shared counter before the request, and the LOAD_MORE_DATA
                // result is appended in setSearchGoodsResult.
                presenter.getSearchResult(searchKey, ++page, sortType, smartRefreshLayout, RefreshStatus.LOAD_MORE_DATA, statusViewHelper)
            }
        })
    }

    /**
     * The first tab always picks 0, and the other two toggle within their pair on repeated taps.
     * For example, with sortType 1, tapping "上新" gives 2 and tapping it again gives 1.
     */
    private fun initSortTab() {
        findViewById<SortTabItem>(R.id.sort0_item).setSelectedTextSize(13, 13)
                .setSelectTextColor(Res.color(R.color.module_self_support_color_red), Res.color(R.color.lb_cm_black))
                .setTitle("综合排序").justSelectMode().setOnClickListener { chooseSort(0) }
        findViewById<SortTabItem>(R.id.sort1_item).setSelectedTextSize(13, 13)
                .setSelectTextColor(Res.color(R.color.module_self_support_color_red), Res.color(R.color.lb_cm_black))
                .setTitle("上新").setSelectedArrowIcon(R.drawable.module_self_support_ic_red_down_arrow, R.drawable.lb_cm_ic_gray_down_arrow)
                .setOnClickListener { chooseSort(if (sortType == 1) 2 else 1) }
        findViewById<SortTabItem>(R.id.sort2_item).setSelectedTextSize(13, 13)
                .setSelectTextColor(Res.color(R.color.module_self_support_color_red), Res.color(R.color.lb_cm_black))
                .setTitle("价格").setSelectedArrowIcon(R.drawable.module_self_support_ic_red_down_arrow, R.drawable.lb_cm_ic_gray_down_arrow)
                .setOnClickListener { chooseSort(if (sortType == 3) 4 else 3) }

        // Only the first tab starts highlighted, because sortType begins at 0.
        bindSelected(R.id.sort0_item, sortType == 0)
    }

    /**
     * Reloads only when the type changes, but always refreshes the three highlights. Going from 3
     * to 4 reloads and keeps the price tab selected.
     */
    private fun chooseSort(type: Int) {
        if (sortType != type) {
            sortType = type
            loadData()
        }

        bindSelected(R.id.sort0_item, sortType == 0)
        bindSelected(R.id.sort1_item, sortType == 1 || sortType == 2)
        bindSelected(R.id.sort2_item, sortType == 3 || sortType == 4)
    }

    override fun darkMode(): Boolean {
        return true
    }

    /**
     * Resets to page 1, shows the loading state and clears the adapter before requesting with
     * REFRESH_DATA.
     */
    override fun loadData() {
        page = 1

        statusViewHelper?.statusLoading()
        searchGoodsAdapter?.setCollection(null)
        presenter.getSearchResult(searchKey, page, sortType, smartRefreshLayout, RefreshStatus.REFRESH_DATA, statusViewHelper)
    }

    /**
     * Presenter callback: a refresh replaces the list and clears an earlier no-more state, while
     * load-more appends.
     */
    override fun setSearchGoodsResult(list: ArrayList<IMultiData<*>>, refreshStatus: RefreshStatus) {
        if (refreshStatus == RefreshStatus.REFRESH_DATA) {
            searchGoodsAdapter?.setCollection(list);
            smartRefreshLayout?.resetNoMoreData()
        } else {
            searchGoodsAdapter?.addCollection(list);
        }

        // Passes true when the returned page is empty, which marks that there is no more data to
        // load.
        Settings.setSmartRefreshNoMore(smartRefreshLayout, CollectionUtils.isEmpty(list))
    }
}
