/*
 * Shows a two-column grid of goods for one category, with three sort tabs, pull-to-refresh and
 * paged loading. The category id arrives through ARouter injection in setView. The sort tabs pick
 * a sort code, and a change of code starts a fresh first-page request. loadData, refreshGoodsList
 * and the load-more listener all call the presenter with the current categoryId, page and sort.
 * The presenter answers through updateGoodsList, which fills a GoodsMultiDataQueue and rebuilds
 * the adapter from it.
 */
package com.alterix.module_self_support

import android.os.Bundle
import android.view.View
import android.view.View.OnClickListener

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.tellebex.common_module.base.BaseFragment
import com.tellebex.common_module.ui.refresh.RefreshStatus
import com.tellebex.common_module.ui.refresh.RefreshStatus.LOAD_MORE_DATA
import com.tellebex.common_module.ui.refresh.RefreshStatus.REFRESH_DATA
import com.tellebex.common_module.ui.status_view.StatusViewHelper
import com.tellebex.common_module.ui.tab.SortTabItem
import com.tellebex.common_module.utils.Settings
import com.alterix.module_self_support.adapter.MainRecyclerAdapter
import com.alterix.module_self_support.adapter.cell.GoodsCellAdapterHelper
import com.alterix.module_self_support.bean.GoodsVo
import com.alterix.module_self_support.data.GoodsMultiDataQueue
import com.alterix.module_self_support.presenter.SelfSupportCategoryPresenter
import com.alterix.module_self_support.presenter.SelfSupportCategoryViewer

import kotlin.jvm.JvmField

import tellebex.base.framework.mvp.PresenterLifeCycle
import tellebex.common.util_lib.java.CollectionUtils.getSize
import tellebex.common.util_lib.view.Res

@Route(path = "/self_support/category_fragment")
class SelfSupportCategoryFragment : BaseFragment(), SelfSupportCategoryViewer {
    /**
     * Set by ARouter from the "categoryId" argument; it stays null until inject runs in setView.
     */
    @Autowired
    @JvmField
    var categoryId: String? = null
    private var mainRecyclerAdapter: MainRecyclerAdapter? = null
    /**
     * Sort code sent to the presenter. It starts at 0, so the first chooseSort(1) counts as a
     * change and issues a request.
     */
    private var sort = 0
    private var statusViewHelper: StatusViewHelper? = null
    @PresenterLifeCycle
    internal val presenter = SelfSupportCategoryPresenter(this)

    private var queue = GoodsMultiDataQueue()

    /**
     * Page last requested. Every first-page load resets it to 1, and load-more pre-increments it.
     */
    private var pageNo = 1

    override fun getContentViewId(): Int {
        return R.layout.module_self_support_fragment_category
    }

    override fun setView(savedInstanceState: Bundle?) {
        // This must run before any request, because every presenter call reads categoryId.
        ARouter.getInstance().inject(this)

        mainRecyclerAdapter = MainRecyclerAdapter(activity)
        val cellAdapterHelper: GoodsCellAdapterHelper = GoodsCellAdapterHelper()
        cellAdapterHelper.paddingLeftAndRight = 6
        mainRecyclerAdapter?.registerAdapterHelper(cellAdapterHelper)

        requireView().findViewById<RecyclerView>(R.id.recycler_view).run {
            layoutManager = GridLayoutManager(activity, 2)
            adapter = mainRecyclerAdapter
        }
        val builder = StatusViewHelper.Builder(findViewById(R.id.status_layout))
        builder.setHolderRecyclerView(requireView().findViewById(R.id.recycler_view))
        builder.setEmptyClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                loadData()
            }
        })
        builder.setEmptyText("暂无数据")
        statusViewHelper = builder.build()
        statusViewHelper!!.hideBackground()
        Settings.setSmartRefreshLayout(requireView().findViewById(R.id.smartRefreshLayout))
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    loadData()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Uses the current sort. A sort change goes through refreshGoodsList, which
                    // resets pageNo to 1.
                    presenter.requestGoodsList(
                        categoryId,
                        ++pageNo,
                        sort,
                        requireView().findViewById(R.id.smartRefreshLayout),
                        statusViewHelper,
                        LOAD_MORE_DATA
                    )
                }
            })

        // Runs last because chooseSort(1) issues a request that needs the status helper and the
        // refresh layout set up above.
        initSortTab()
    }

    /**
     * Each tab's click only computes a sort code; chooseSort does the reloading and highlighting.
     */
    private fun initSortTab() {
        (bindView(R.id.sort0_item) as SortTabItem)
            .setSelectedTextSize(13, 13)
            .setSelectTextColor(Res.color(R.color.lb_cm_red), Res.color(R.color.lb_cm_black))
            .setTitle("综合排序")
            .justSelectMode()
            .setOnClickListener(object: OnClickListener{
                override fun onClick(v: View?) {
                    chooseSort(1)
                }
            })

        (bindView(R.id.sort1_item) as SortTabItem)
            .setSelectedTextSize(13, 13)
            .setSelectTextColor(Res.color(R.color.lb_cm_red), Res.color(R.color.lb_cm_black))
            .setTitle("上新")
            .setOnClickListener(object: OnClickListener{
                override fun onClick(v: View?) {
                    // Toggles between 4 and 5: from 4 it goes to 5, and from any other code,
                    // including 5, it goes to 4.
                    chooseSort(if (sort == 4) 5 else 4)
                }
            })
        (bindView(R.id.sort2_item) as SortTabItem)
            .setSelectedTextSize(13, 13)
            .setSelectTextColor(Res.color(R.color.lb_cm_red), Res.color(R.color.lb_cm_black))
            .setTitle("价格")
            .setOnClickListener(object: OnClickListener{
                override fun onClick(v: View?) {
                    // Toggles the same way between 6 and 7: from 6 it goes to 7, and from any
                    // other code it goes to 6.
                    chooseSort(if (sort == 6) 7 else 6)
                }
            })

        chooseSort(1)
    }


    /**
     * A request is issued only when the code changes. Tapping the active first tab therefore only
     * reapplies the highlight. The second and third tabs always produce a code different from the
     * current one, so they always reload. The highlight then marks the tab whose codes include the
     * new one.
     */
    private fun chooseSort(sort: Int) {
        if (this.sort != sort) {
            this.sort = sort

            refreshGoodsList()
        }

        (bindView(R.id.sort0_item) as SortTabItem).isSelected = sort == 1
        (bindView(R.id.sort1_item) as SortTabItem).isSelected = sort == 4 || sort == 5
        (bindView(R.id.sort2_item) as SortTabItem).isSelected = sort == 6 || sort == 7
    }

    /**
     * Unlike refreshGoodsList, this keeps the current goods on screen while the first page
     * reloads.
     */
    override fun loadData() {
        if (statusViewHelper != null) statusViewHelper!!.statusLoading()
        pageNo = 1
        presenter.requestGoodsList(
            categoryId,
            pageNo,
            sort,
            requireView().findViewById(R.id.smartRefreshLayout),
            statusViewHelper,
            REFRESH_DATA
        )
    }

    private fun refreshGoodsList() {
        // Empties the grid first, so goods sorted the old way are not shown under the new sort.
        mainRecyclerAdapter?.collection = null
        if (statusViewHelper != null) statusViewHelper!!.statusLoading()
        pageNo = 1
        presenter.requestGoodsList(
            categoryId,
            pageNo,
            sort,
            requireView().findViewById(R.id.smartRefreshLayout),
            statusViewHelper,
            REFRESH_DATA
        )
    }


    /**
     * REFRESH_DATA replaces the goods and clears any earlier no-more state. LOAD_MORE_DATA appends
     * them. In both cases the adapter gets the full merged list again.
     */
    override fun updateGoodsList(goods: List<GoodsVo>?, refreshStatus: RefreshStatus) {
        if (refreshStatus == REFRESH_DATA) {
            queue.setGoodsList(goods)
            mainRecyclerAdapter?.collection = queue.getMergeList()
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.resetNoMoreData()
        } else {
            queue.addGoodsList(goods)
            mainRecyclerAdapter?.collection = queue.getMergeList()
        }
        // Fewer than 4 goods in this response turns load-more off. For example, a second page of 2
        // items ends paging until the next refresh resets it.
        Settings.setSmartRefreshNoMore(requireView().findViewById(R.id.smartRefreshLayout), getSize(goods) < 4)
    }


}
