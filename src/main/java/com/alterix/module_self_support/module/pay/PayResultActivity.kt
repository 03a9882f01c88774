/*
 * Shows the payment result as a header cell built from PayResultBean, followed by a two-column
 * grid of recommended goods. Pull-to-refresh reloads the goods and pull-up loads further pages.
 * setView injects payResult, builds the grid and the adapter with three cell helpers, and wires
 * the refresh listeners. loadData puts the result into PayResultMultiDataQueue and requests goods.
 * The presenter answers through updateGuessLikeGoods, which replaces or appends goods in the queue
 * and re-sets the whole merged list on the adapter. pageNo is the state shared between refresh and
 * load-more.
 */
package com.alterix.module_self_support.module.pay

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
import com.alterix.module_self_support.adapter.cell.GoodsCellAdapterHelper
import com.alterix.module_self_support.adapter.cell.Types
import com.alterix.module_self_support.bean.GoodsVo
import com.alterix.module_self_support.module.pay.adapter.PayResultAdapter
import com.alterix.module_self_support.module.pay.adapter.cell.PayResultAdapterHelper
import com.alterix.module_self_support.module.pay.bean.PayResultBean
import com.alterix.module_self_support.module.pay.data.PayResultMultiDataQueue
import com.alterix.module_self_support.module.pay.presenter.PayResultPresenter
import com.alterix.module_self_support.module.pay.presenter.PayResultViewer
import kotlin.jvm.JvmField
import tellebex.base.framework.mvp.PresenterLifeCycle
import tellebex.common.util_lib.java.CollectionUtils

@Route(path = "/self_support/pay_result")
class PayResultActivity : BaseBarActivity(), PayResultViewer {
    @Autowired(name = "payResult")
    @JvmField
    var payResult: PayResultBean? = null
    var payResultAdapter: PayResultAdapter? = null

    @PresenterLifeCycle
    internal var presenter = PayResultPresenter(this)
    private val queue: PayResultMultiDataQueue = PayResultMultiDataQueue()
    /**
     * Page last requested: reset to 1 on refresh and pre-incremented on load-more. A failed
     * load-more still leaves it advanced.
     */
    var pageNo: Int = 1

    override fun getActivity(): Activity {
        return this
    }
    override fun setView(savedInstanceState: Bundle?) {
        // Must run before loadData reads payResult; otherwise the header is built from null.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.module_self_support_activity_pay_result)
        title = "支付"
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        val gridLayoutManager = GridLayoutManager(this, 2)
        // Goods cells take 1 of the 2 spans, so two share a row; the header, the title and
        // anything else span the full width. Before the adapter exists, every position spans 2.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (payResultAdapter != null && payResultAdapter!!.getItemViewType(position) == Types.TYPE_GOOD_CELL) 1 else 2
            }
        }
        recyclerView.layoutManager = gridLayoutManager
        payResultAdapter = PayResultAdapter(this)
        payResultAdapter!!.registerAdapterHelper(GoodsCellAdapterHelper())
        payResultAdapter!!.registerAdapterHelper(CommonTitleAdapterHelper())
        // Each view type that the merged list can contain needs a helper registered here: goods
        // cell, title row and pay-result header.
        payResultAdapter!!.registerAdapterHelper(PayResultAdapterHelper())

        findViewById<RecyclerView>(R.id.recycler_view).adapter = payResultAdapter

        Settings.setSmartRefreshLayout(findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout))
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) { // 下拉刷新
                    // Refresh restarts from page 1 so the REFRESH_DATA reply replaces the goods
                    // from the top.
                    pageNo = 1
                    presenter.requestGuessLikeList(
                        pageNo,
                        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout),
                        RefreshStatus.REFRESH_DATA
                    )
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) { // 上拉加载
                    // Pre-increment: with pageNo at 1, this requests page 2 and leaves pageNo at
                    // 2.
                    presenter.requestGuessLikeList(
                        ++pageNo,
                        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout),
                        RefreshStatus.LOAD_MORE_DATA
                    )
                }
            })
    }

    override fun loadData() {
        updatePayResult(payResult)
    }

    /**
     * The adapter is updated at once so the result shows before any goods arrive; the goods
     * request that follows uses the current pageNo, which is 1 unless paging has already moved it.
     */
    private fun updatePayResult(payResultBean: PayResultBean?) {
        queue.payResultBean = payResultBean
        if (payResultAdapter != null) {
            payResultAdapter!!.setCollection(queue.getMergeList())
        }

        // 获取猜你喜欢列表数据
        presenter.requestGuessLikeList(
            pageNo,
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout),
            RefreshStatus.REFRESH_DATA
        )
    }

    /**
     * After either branch, a reply with fewer than 4 goods marks the layout as having no more
     * data. For example, a page of 3 goods stops further load-more until the next refresh.
     */
    override fun updateGuessLikeGoods(list: List<GoodsVo>?, refreshStatus: RefreshStatus) {
        // A refresh replaces the goods and re-enables load-more, clearing any no-more state left
        // by an earlier short page; any other status appends the page.
        if (refreshStatus == RefreshStatus.REFRESH_DATA) {
            queue.setRecommendList(list)
            if (payResultAdapter != null) {
                payResultAdapter!!.setCollection(queue.getMergeList())
            }
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(true)
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).resetNoMoreData()
        } else {
            queue.addRecommendList(list)
            if (payResultAdapter != null) {
                payResultAdapter!!.setCollection(queue.getMergeList())
            }
        }

        // 数据结束
        Settings.setSmartRefreshNoMore(
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout),
            CollectionUtils.getSize(list) < 4
        )
    }
}
