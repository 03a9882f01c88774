/*
 * Shows one order's detail as a two-column list, with the order's actions in a bottom bar that
 * depends on the order's status. Recommended goods sit two per row, and every other row spans the
 * full width. loadData asks the presenter for the order named by akcId, and the presenter answers
 * through updateOrderDetail. That method stores the order in the shared OrderDetailMultiDataQueue,
 * resets paging and asks for the first page of recommendations, which updateGuessLikeGoods then
 * replaces or appends in the same queue. Each change republishes the queue's merged list to the
 * adapter, and pull-to-refresh, load-more and RefreshAkcOrderEvent all re-enter this flow.
 */
package com.alterix.module_self_support.module.order_detail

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
import com.tellebex.common_module.base.BaseActivity
import com.tellebex.common_module.ui.refresh.RefreshStatus
import com.tellebex.common_module.utils.BarUtils
import com.tellebex.common_module.utils.Settings
import com.tellebex.common_service.events.RefreshAkcOrderEvent
import com.tellebex.common_service.utils.RouteHandle
import com.tellebex.common_impl.providers.ImplTopActivityProvider
import com.tellebex.common_module.ui.window.impl.MessageStyleDialog
import com.alterix.common_res.utils.adapter.helper.CommonTitleAdapterHelper
import com.alterix.module_self_support.R
import com.alterix.module_self_support.adapter.MainRecyclerAdapter
import com.alterix.module_self_support.adapter.cell.GoodsCellAdapterHelper
import com.alterix.module_self_support.adapter.cell.OrderDetailHeaderAdapterHelper
import com.alterix.module_self_support.adapter.cell.Types
import com.alterix.module_self_support.bean.AkcOrderVo
import com.alterix.module_self_support.bean.GoodsVo
import com.alterix.module_self_support.http.Http
import com.alterix.module_self_support.module.order_detail.data.OrderDetailMultiDataQueue
import com.alterix.module_self_support.module.order_detail.presenter.OrderDetailPresenter
import com.alterix.module_self_support.module.order_detail.presenter.OrderDetailViewer

import kotlin.jvm.JvmField
import kotlin.math.max
import kotlin.math.min

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import tellebex.base.framework.mvp.PresenterLifeCycle
import tellebex.common.api_client_lib.callback.context.ResultContextResponse
import tellebex.common.api_client_lib.json.JSONResp
import tellebex.common.util_lib.java.CollectionUtils

@Route(path = "/self_support/order_detail")
class OrderDetailActivity : BaseActivity(), OrderDetailViewer {

    /**
     * Filled from the intent extra of the same name by the ARouter inject call in setView; it
     * stays null until then and is passed unchanged to the presenter.
     */
    @Autowired(name = "akcId")
    @JvmField
    var akcId: String? = null

    var mainRecyclerAdapter: MainRecyclerAdapter? = null

    @PresenterLifeCycle
    internal var presenter = OrderDetailPresenter(this)

    override fun getActivity() = this

    override fun setView(savedInstanceState: Bundle?) {
        setContentView(R.layout.module_self_support_activity_order_detail)
        // Fills akcId from the intent, so any order request made after this point carries the id.
        ARouter.getInstance().inject(this)
        findViewById<RecyclerView>(R.id.recycler_view).let {
            val gridLayoutManager = GridLayoutManager(this, 2)
            // Goods cells take one of the two spans, so they sit side by side, while every other
            // view type takes both spans and fills a row. The adapter is read at lookup time, so
            // it can be assigned below.
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int) =
                    if (mainRecyclerAdapter?.getItemViewType(position) == Types.TYPE_GOOD_CELL) 1 else 2
            }
            it.layoutManager = gridLayoutManager
            mainRecyclerAdapter =
                MainRecyclerAdapter(this).apply {
                    registerAdapterHelper(GoodsCellAdapterHelper())
                    registerAdapterHelper(CommonTitleAdapterHelper())
                    registerAdapterHelper(OrderDetailHeaderAdapterHelper())
                }
            it.adapter = mainRecyclerAdapter
        }

        Settings.setSmartRefreshLayout(findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout))
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Pre-increments pageNo, so after a refresh has set it to 1 the first load-more
                // asks for page 2; LOAD_MORE_DATA tells updateGuessLikeGoods to append.
                presenter.requestGuessLikeList(
                    ++pageNo,
                    findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout),
                    RefreshStatus.LOAD_MORE_DATA
                )
            }
        })
        initBar()
    }

    /**
     * 私有方法,设置ActionBar
     */
    private fun initBar() {
        BarUtils.setActionBarLayout(bindView(R.id.m_action_bar))
        bindView<View>(R.id.action_back, View.OnClickListener { v: View? -> finish() })
        this.bindText(R.id.action_title, "订单详情")

        findViewById<RecyclerView>(R.id.recycler_view).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Running total of vertical scroll in pixels, summed over all onScrolled calls.
            private var sumY = 0

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                sumY += dy
                // Fades the action bar in over the first 180 pixels of scroll: a total of 90 gives
                // alpha 90*255/180 = 127, 180 or more gives 255, and negative totals clamp to 0.
                bindView<View>(R.id.m_action_bar)?.setBackgroundColor(
                    Color.argb(
                        min(255, max(0, sumY) * 255 / 180),
                        238,
                        39,
                        102
                    )
                )
            }

        })
    }

    /**
     * Reloads the whole page when a RefreshAkcOrderEvent arrives on the main thread, such as the
     * one posted after receipt is confirmed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshOrderEvent(event: RefreshAkcOrderEvent) {
        loadData()
    }

    override fun loadData() {
        presenter.requestOrderDetail(akcId, findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout))
    }

    /**
     * Holds the order and the recommended goods and merges them into the single list the adapter
     * shows, so replacing one part keeps the other.
     */
    val queue = OrderDetailMultiDataQueue()
    override fun updateOrderDetail(orderVo: AkcOrderVo?) {
        queue.setAkcOrderVo(orderVo)
        mainRecyclerAdapter?.collection = queue.getMergeList()
        // Paging restarts because recommendations are reloaded from page 1 with REFRESH_DATA,
        // which replaces them rather than appending.
        pageNo = 1
        presenter.requestGuessLikeList(
            pageNo,
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout),
            RefreshStatus.REFRESH_DATA
        )
        initBottom(orderVo)
    }

    private fun initBottom(orderVo: AkcOrderVo?) {
        // The bar is shown first, and then each status picks which of the three buttons appear and
        // what they do; any other status, including a null order, hides the bar again.
        getViewHolder().apply {
            setVisible(R.id.order_detail_option_layout, true)
            when (orderVo?.orderStatus) {
                // Status 0: only the third button, labelled "go pay", which routes to the pay
                // dialog with the order's pay amount and akcIds as query parameters.
                0 -> {
                    setVisible(R.id.tv_button_one, false)
                    setVisible(R.id.tv_button_two, false)
                    setVisible(R.id.tv_button_three, true)
                    setText(R.id.tv_button_three, "去付款")

                    setClickListener(R.id.tv_button_three) {
                        RouteHandle.handle(
                            "/event_pay/dialog" +
                                    "?price=${orderVo!!.pay}&orderId=${orderVo.akcIds}"
                        )
                    }
                }
                // Status 1: only the first button, labelled for an after-sale request, which opens
                // the /user/service route.
                1 -> {
                    setVisible(R.id.tv_button_one, true)
                    setVisible(R.id.tv_button_two, false)
                    setVisible(R.id.tv_button_three, false)
                    setText(R.id.tv_button_one, "申请售后")

                    setClickListener(R.id.tv_button_one) {
                        ARouter.getInstance().build("/user/service").navigation()
                    }
                }
                // Status 2: all three buttons, for logistics, after-sale service and confirming
                // receipt.
                2 -> {
                    setVisible(R.id.tv_button_one, true)
                    setVisible(R.id.tv_button_two, true)
                    setVisible(R.id.tv_button_three, true)
                    setText(R.id.tv_button_one, "查看物流")
                    setText(R.id.tv_button_two, "申请售后")
                    setText(R.id.tv_button_three, "确认收货")

                    setClickListener(R.id.tv_button_one) {
                        ARouter.getInstance().build("/self_support/logistics_detail")
                            .withString("akcOrderId", orderVo!!.akcOrderId).navigation()
                    }
                    setClickListener(R.id.tv_button_two) {
                        ARouter.getInstance().build("/user/service").navigation()
                    }
                    setClickListener(R.id.tv_button_three) {
                        // Asks before confirming; only the positive button calls confirmOrder, and
                        // on success it posts RefreshAkcOrderEvent so the page reloads the order
                        // with its new status.
                        MessageStyleDialog(ImplTopActivityProvider.getTopActivity())
                            .setMessage("是否确认收货？")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定",
                                View.OnClickListener {
                                    Http.confirmOrder(orderVo!!.akcIds)
                                        .execute(object :
                                            ResultContextResponse(ImplTopActivityProvider.getTopActivity(), true) {

                                            override fun onResponseSuccess(code: Int, resp: JSONResp?) {
                                                EventBus.getDefault().post(RefreshAkcOrderEvent())
                                            }
                                        })
                                }
                            )
                            .show()
                    }
                }
                else -> {
                    setVisible(R.id.order_detail_option_layout, false)
                }
            }
        }
    }

    /**
     * Last requested recommendation page; updateOrderDetail sets it to 1 and load-more
     * pre-increments it.
     */
    var pageNo = 1
    override fun updateGuessLikeGoods(goods: List<GoodsVo>?, refreshStatus: RefreshStatus) {
        when (refreshStatus) {
            // A refresh replaces the recommendations and clears any earlier no-more state, so
            // load-more works again.
            RefreshStatus.REFRESH_DATA -> {
                queue.setRecommendList(goods)
                mainRecyclerAdapter?.collection = queue.getMergeList()
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).resetNoMoreData()
            }
            else -> {
                // Load-more appends this page to the goods already in the queue.
                queue.addRecommendList(goods)
                mainRecyclerAdapter?.collection = queue.getMergeList()
            }
        }

        // A page with fewer than 4 goods marks the list as exhausted; for example, 3 results stop
        // further load-more.
        Settings.setSmartRefreshNoMore(
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout),
            CollectionUtils.getSize(goods) < 4
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshAkcOrderEvent(event: RefreshAkcOrderEvent) {
        loadData()
    }
}
