/*
 * Shows an order's logistics details above a two-column grid of recommended goods that loads more
 * pages on demand. A pull-to-refresh calls loadData, which asks the presenter for the logistics.
 * When logistics arrive, or come back as null after a failure, updateLogistics shows them, resets
 * pageNo to 1 and requests the first recommendation page. Load-more requests the next page, and
 * updateGuessLikeGoods either replaces or appends the goods. Every update goes through the shared
 * LogisticsMultiDataQueue, whose merged list replaces the adapter's whole collection. akcOrderId
 * is only set once setView calls ARouter.inject, so a request made before that sends null.
 */
package com.alterix.module_self_support.module.logistics

import android.app.Activity
import android.os.Bundle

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
import com.tellebex.common_module.utils.Settings
import com.alterix.common_res.utils.adapter.helper.CommonTitleAdapterHelper
import com.alterix.module_self_support.R
import com.alterix.module_self_support.adapter.MainRecyclerAdapter
import com.alterix.module_self_support.adapter.cell.GoodsCellAdapterHelper
import com.alterix.module_self_support.adapter.cell.LogisticsHeaderAdapter
import com.alterix.module_self_support.adapter.cell.Types
import com.alterix.module_self_support.bean.GoodsVo
import com.alterix.module_self_support.bean.LogisticsVo
import com.alterix.module_self_support.module.logistics.data.LogisticsMultiDataQueue
import com.alterix.module_self_support.module.logistics.presenter.LogisticsDetailPresenter
import com.alterix.module_self_support.module.logistics.presenter.LogisticsDetailViewer

import kotlin.jvm.JvmField

import tellebex.base.framework.mvp.PresenterLifeCycle
import tellebex.common.util_lib.java.CollectionUtils

/**
 * Other modules open this screen by this ARouter path and pass the order id as the "akcOrderId"
 * extra.
 */
@Route(path = "/self_support/logistics_detail")
class LogisticsDetailActivity : BaseBarActivity(), LogisticsDetailViewer {
    /**
     * 订单id
     */
    @Autowired
    @JvmField
    var akcOrderId: String? = null

    /**
     * The span lookup reads this field rather than a local, so it sees the adapter once setView
     * assigns it.
     */
    var mainRecyclerAdapter: MainRecyclerAdapter? = null

    @PresenterLifeCycle
    internal var presenter = LogisticsDetailPresenter(this)
    /**
     * Holds the logistics and all loaded recommendation pages, so each update can rebuild the
     * complete list.
     */
    val queue = LogisticsMultiDataQueue()
    /**
     * The last requested recommendation page; it starts again at 1 whenever logistics are
     * refreshed.
     */
    var pageNo = 1

    override fun getActivity(): Activity {
        return this
    }

    override fun setView(savedInstanceState: Bundle?) {
        setContentView(R.layout.module_self_support_activity_logistics_detail)
        ARouter.getInstance().inject(this)
        setTitle("物流详情")

        // 商品格子占一列，其余条目占满整行
        val view = findViewById<RecyclerView>(R.id.recycler_view)
        val manager = GridLayoutManager(this, 2)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val adapter = mainRecyclerAdapter
                // Until the adapter is assigned, every position takes the full width of 2 spans.
                return if (adapter != null && adapter.getItemViewType(position) == Types.TYPE_GOOD_CELL) {
                    1
                } else 2
            }
        }
        view.layoutManager = manager
        val mainRecyclerAdapter = MainRecyclerAdapter(this)
        mainRecyclerAdapter.registerAdapterHelper(GoodsCellAdapterHelper())
        mainRecyclerAdapter.registerAdapterHelper(CommonTitleAdapterHelper())
        mainRecyclerAdapter.registerAdapterHelper(LogisticsHeaderAdapter())
        this.mainRecyclerAdapter = mainRecyclerAdapter
        // This is the same RecyclerView as the one found above, so the adapter and the grid
        // manager share one view.
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.adapter = this.mainRecyclerAdapter
        Settings.setSmartRefreshLayout(findViewById(R.id.smartRefreshLayout))
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The prefix increment means the first load-more after a refresh asks for page 2.
                presenter.requestGuessLikeList(++pageNo, findViewById(R.id.smartRefreshLayout), RefreshStatus.LOAD_MORE_DATA)
            }
        })
    }

    override fun loadData() {
        presenter.requestLogistic(akcOrderId, findViewById(R.id.smartRefreshLayout))
    }

    override fun updateLogistics(logisticsVo: LogisticsVo?) {
        // A null value clears the logistics header from the next merged list.
        queue.setLogisticsVo(logisticsVo)
        // The logistics show at once, without waiting for the recommendations requested below.
        mainRecyclerAdapter?.setCollection(queue.getMergeList())
        pageNo = 1
        presenter.requestGuessLikeList(pageNo, findViewById(R.id.smartRefreshLayout), RefreshStatus.REFRESH_DATA)
    }

    override fun updateGuessLikeGoods(goods: List<GoodsVo>?, refreshStatus: RefreshStatus) {
        // REFRESH_DATA means the first page, so it replaces the stored goods; any other status
        // appends them after the goods already loaded.
        if (refreshStatus == RefreshStatus.REFRESH_DATA) {
            queue.setRecommendList(goods)
            mainRecyclerAdapter?.setCollection(queue.getMergeList())
            // Re-enables load-more in case an earlier short page had turned it off.
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).resetNoMoreData()
        } else {
            queue.addRecommendList(goods)
            mainRecyclerAdapter?.setCollection(queue.getMergeList())
        }
        // A page with fewer than 4 goods ends paging; for example, a page of 3 goods turns
        // load-more off.
        Settings.setSmartRefreshNoMore(findViewById(R.id.smartRefreshLayout), CollectionUtils.getSize(goods) < 4)
    }
}
