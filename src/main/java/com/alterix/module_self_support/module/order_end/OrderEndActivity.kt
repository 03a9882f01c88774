/*
 * Shows the order-completed page as a two-column grid built from OrderEndMultiDataQueue. Goods
 * cells take one column, and every other row spans both. loadData places an OrderEnd row and then
 * asks for page one of recommended goods. Pull-to-refresh resets pageNo to 1, and load-more
 * increments it before the request. Each result either replaces or appends the recommendations,
 * then the adapter gets the rebuilt list. Load-more stops once a page returns fewer than four
 * items.
 */
package com.alterix.module_self_support.module.order_end

import android.app.Activity
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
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
import com.alterix.module_self_support.module.order_end.adapter.OrderEndAdapterHelper
import com.alterix.module_self_support.module.order_end.bean.OrderEnd
import com.alterix.module_self_support.module.order_end.data.OrderEndMultiDataQueue
import com.alterix.module_self_support.module.order_end.presenter.OrderEndPresenter
import com.alterix.module_self_support.module.order_end.presenter.OrderEndViewer
import com.alterix.module_self_support.module.pay.adapter.PayResultAdapter
import tellebex.base.framework.mvp.PresenterLifeCycle
import tellebex.common.util_lib.java.CollectionUtils

@Route(path = "/self_support/order_end")
class OrderEndActivity : BaseBarActivity(), OrderEndViewer {

    /**
     * Created in setView after the span lookup is set up. Until it exists, the lookup gives every
     * position the full width.
     */
    var payResultAdapter: PayResultAdapter? = null

    @PresenterLifeCycle
    internal var presenter = OrderEndPresenter(this)
    private var queue: OrderEndMultiDataQueue = OrderEndMultiDataQueue()

    override fun getActionBarLayoutId(): Int {
        return R.layout.lb_cm_default_bg_color_action_bar
    }


    override fun getActivity(): Activity = this

    /**
     * The recommendation page last requested: it starts at 1, is reset to 1 on refresh and goes up
     * by one before each load-more.
     */
    var pageNo = 1

    override fun setView(savedInstanceState: Bundle?) {
        setContentView(R.layout.module_self_support_activity_order_end)
        title = "交易成功"
        val gridLayoutManager = GridLayoutManager(this, 2)
        // With a span count of 2, a goods cell of size 1 sits beside the next goods cell, so goods
        // show two per row. The order row and title row take the whole width.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (payResultAdapter != null && Types.TYPE_GOOD_CELL == payResultAdapter!!.getItemViewType(
                        position
                    )
                ) {
                    1
                } else {
                    2
                }
            }
        }
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = gridLayoutManager
        payResultAdapter = PayResultAdapter(this).apply {
            registerAdapterHelper(GoodsCellAdapterHelper())
            registerAdapterHelper(CommonTitleAdapterHelper())
            registerAdapterHelper(OrderEndAdapterHelper())
        }
        findViewById<RecyclerView>(R.id.recycler_view).adapter = payResultAdapter
        Settings.setSmartRefreshLayout(findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout))
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshLoadMoreListener(
            object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    pageNo = 1
                    presenter.requestGuessLikeList(
                        pageNo, findViewById(R.id.smartRefreshLayout), RefreshStatus.REFRESH_DATA
                    )
                }

                // Because of the pre-increment, the first load-more after page 1 asks for page 2.
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    presenter.requestGuessLikeList(
                        ++pageNo,
                        findViewById(R.id.smartRefreshLayout),
                        RefreshStatus.LOAD_MORE_DATA
                    )
                }
            })
    }

    override fun loadData() {
        updateOrderEnd();
    }

    private fun updateOrderEnd() {
        // A fresh OrderEnd is shown at once, before any recommendations arrive, so the page is
        // never blank.
        queue.setOrderEnd(OrderEnd())
        payResultAdapter?.setCollection(queue.getMergeList())
        // On first load pageNo is still 1, so this asks for the first page as a refresh.
        presenter.requestGuessLikeList(pageNo, findViewById(R.id.smartRefreshLayout), RefreshStatus.REFRESH_DATA)
    }

    override fun updateGuessLikeGoods(
        goodsVoList: List<GoodsVo>?,
        refreshStatus: RefreshStatus
    ) {
        // A refresh replaces the recommendations, re-enables load-more and clears any earlier
        // no-more state left by a short page. Any other status appends instead. Either way the
        // full merged list is handed to the adapter again. For example, a page of 3 items then
        // marks no more data.
        if (refreshStatus == RefreshStatus.REFRESH_DATA) {
            queue.setRecommendList(goodsVoList)
            payResultAdapter?.setCollection(queue.getMergeList())
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(true)
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).resetNoMoreData()
        } else {
            queue.addRecommendList(goodsVoList)
            payResultAdapter?.setCollection(queue.getMergeList())
        }
        //返回的数量少于4条，则没有下一页
        Settings.setSmartRefreshNoMore(
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout),
            CollectionUtils.getSize(goodsVoList) < 4
        )
    }
}
