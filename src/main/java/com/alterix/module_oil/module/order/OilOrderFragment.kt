/*
 * Shows the user's fuel order totals and a paged order list. refresh resets to page 1 and asks the
 * presenter for the totals and the first page, while load-more asks for the next page. The
 * presenter answers through setDiscountInfo and setOrderList. page is the only paging state, and
 * the RefreshStatus passed along decides whether a page replaces the list or extends it.
 */
package com.alterix.module_oil.module.order

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.tellebex.common_module.base.BaseFragment
import com.tellebex.common_module.ui.refresh.RefreshStatus
import com.tellebex.common_module.ui.status_view.StatusViewHelper
import com.tellebex.common_module.utils.MoneyUtils
import com.tellebex.common_module.utils.Settings
import com.alterix.module_oil.R
import com.alterix.module_oil.bean.OilDiscountBean
import com.alterix.module_oil.bean.OilOrderBean
import com.alterix.module_oil.module.order.adapter.OilOrderAdapter
import com.alterix.module_oil.module.order.presenter.OilOrderPresenter
import com.alterix.module_oil.module.order.presenter.OilOrderViewer

import kotlinx.android.synthetic.main.module_oil_fragment_order.*

import tellebex.base.framework.mvp.PresenterLifeCycle
import tellebex.common.util_lib.java.CollectionUtils

/**
 * 我的加油订单: the totals of the user's fuel orders and the pages of all of them (status filter 0).
 */
class OilOrderFragment : BaseFragment(), OilOrderViewer {

    @PresenterLifeCycle
    val presenter = OilOrderPresenter(this)
    private var oilOrderAdapter: OilOrderAdapter? = null
    private var statusViewHelper: StatusViewHelper? = null

    var page: Int = 1

    override fun getContentViewId(): Int {
        return R.layout.module_oil_fragment_order
    }

    override fun setView(savedInstanceState: Bundle?) {
        recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        oilOrderAdapter = OilOrderAdapter(activity)
        recyclerView.adapter = oilOrderAdapter
        // Tapping the empty state runs a full refresh, reloading both the totals and page 1.
        statusViewHelper = StatusViewHelper.Builder(status_layout)
            .setHolderRecyclerView(recyclerView)
            .setEmptyText("暂无加油订单~")
            .setEmptyClickListener { refresh() }
            .build()
        Settings.setSmartRefreshLayout(smartRefreshLayout)
        smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // page is raised before the request, so after a refresh the first load-more asks
                // for page 2 and the next for page 3.
                presenter.getOrderList(++page, 0, smartRefreshLayout, RefreshStatus.LOAD_MORE_DATA, statusViewHelper)
            }
        })
    }

    override fun loadData() {
        refresh()
    }

    /**
     * Reloads the totals and the first page; before the view exists (the tab's first tap) loadData
     * does it once the view is made.
     */
    fun refresh() {
        // The synthetic views such as smartRefreshLayout can only be reached once the fragment
        // view exists, so without it this call does nothing.
        view ?: return
        page = 1
        presenter.getOrderInfo()
        presenter.getOrderList(page, 0, smartRefreshLayout, RefreshStatus.REFRESH_DATA, statusViewHelper)
    }

    override fun setDiscountInfo(oilDiscountBean: OilDiscountBean?) {
        // oilDiscountBean may be null; each field then reaches formatMoney as null instead of
        // being skipped.
        tv_total.text = "累计加油¥" + MoneyUtils.formatMoney(oilDiscountBean?.total)
        tv_discount.text = "累计优惠¥" + MoneyUtils.formatMoney(oilDiscountBean?.discount)
        tv_real.text = "实付¥" + MoneyUtils.formatMoney(oilDiscountBean?.real)
    }

    override fun setOrderList(oilOrderBeans: List<OilOrderBean?>?, refreshStatus: RefreshStatus?) {
        if (refreshStatus == RefreshStatus.REFRESH_DATA) {
            // Null entries are filtered out in both branches, so the adapter never receives a null
            // row.
            oilOrderAdapter?.setCollection(oilOrderBeans?.filterNotNull())
            // This is cleared on refresh so that a list which had reached its end can load more
            // again.
            smartRefreshLayout?.resetNoMoreData()
        } else {
            oilOrderAdapter?.addCollection(oilOrderBeans?.filterNotNull())
        }
        // No-more is judged from the raw page. An empty or null page, such as a page 4 with no
        // rows, stops load-more, while a short but non-empty page does not.
        Settings.setSmartRefreshNoMore(smartRefreshLayout, CollectionUtils.isEmpty(oilOrderBeans))
    }
}
