/*
 * Shows a paged list of nearby fuel stations, filtered by fuel name and sort order, for a chosen
 * location. setView sets up the list, two drop-down pickers and pull-to-refresh with load-more,
 * then starts locating. A location fix, or a LocationSelectEvent from the event bus, reaches
 * onLocationSelect, which stores it and calls loadData. loadData restarts at page 1, and load-more
 * asks the presenter for the next page; the presenter answers through updateOilList, which
 * replaces or appends rows and sets the empty view and the no-more-data state. No request is made
 * until a location is set.
 */
package com.alterix.module_oil.module.list

import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.tellebex.common_module.base.BaseFragment
import com.tellebex.common_module.ui.refresh.RefreshStatus
import com.tellebex.common_module.ui.window.BasePopupWindow
import com.tellebex.common_module.utils.Settings
import com.alterix.amap_location.ILocation
import com.alterix.amap_location.LocationListener
import com.alterix.amap_location.impl.ILocationClientImpl
import com.alterix.module_oil.R
import com.alterix.module_oil.bean.OilListBean
import com.alterix.module_oil.event.LocationSelectEvent
import com.alterix.module_oil.module.list.adapter.OilListAdapter
import com.alterix.module_oil.module.list.dialog.OilNameSelectPopupWindow
import com.alterix.module_oil.module.list.dialog.OilSortSelectPopupWindow
import com.alterix.module_oil.module.list.presenter.OilListPresenter
import com.alterix.module_oil.module.list.presenter.OilListViewer

import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.android.synthetic.main.module_oil_fragment_list.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import tellebex.base.framework.mvp.PresenterLifeCycle
import tellebex.common.util_lib.java.CollectionUtils

class OilListFragment : BaseFragment(), OilListViewer {

    /**
     * 选中的位置
     */
    var location: LocationSelectEvent? = null
        /**
         * Only onLocationSelect assigns this, so every request uses the last fix or the last
         * picked place.
         */
        private set
    private var oilListAdapter: OilListAdapter? = null
    @PresenterLifeCycle
    val presenter = OilListPresenter(this)
    /**
     * Starts as "92#" for the tab label and the empty text; the pickers and requests read it with
     * !!, so it has to hold a value when they run.
     */
    var oilName: String? = "92#"
    /**
     * Sort code sent to the presenter; it starts at 0 and is also read with !!.
     */
    var sort: Int? = 0

    /**
     * Page last requested: loadData resets it to 1 and load-more pre-increments it, so the first
     * load-more asks for page 2.
     */
    var page: Int = 1

    override fun getContentViewId(): Int {
        return R.layout.module_oil_fragment_list
    }

    override fun setView(savedInstanceState: Bundle?) {
        recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        oilListAdapter = OilListAdapter(activity)
        recyclerView.adapter = oilListAdapter
        // Opens the "/oil/location" route; onLocationSelect subscribes to LocationSelectEvent to
        // take a picked place.
        my_location?.setOnClickListener {
            ARouter.getInstance().build("/oil/location").navigation()
        }
        tab_list_text.text = oilName
        empty_text.text = "附近没有${oilName}加油站~"
        tab_list.setOnClickListener {
            val window = OilNameSelectPopupWindow(context)
            window.setSelectOilName(oilName!!)
            window.setOnPopupShowingListener(object : BasePopupWindow.OnPopupShowingListener {
                override fun onShow(showing: Boolean) {
                    // While the popup is open, the arrow turns 180 degrees and the label is bold;
                    // both return to normal when it closes.
                    tab_list_direction.rotation = if (showing) 180f else 0f
                    tab_list_text.paint.isFakeBoldText = showing
                    tab_list_text.invalidate()
                }
            })
            window.oilNameItemClickListener = (object : OilNameSelectPopupWindow.OilNameItemClickListener {
                override fun onOilNameItemClick(s: String?) {
                    // A new fuel name updates both texts, then loadData starts again from page 1.
                    this@OilListFragment.oilName = s
                    tab_list_text.text = oilName
                    empty_text.text = "附近没有${oilName}加油站~"
                    //重新请求数据
                    loadData()
                }
            })
            window.showAsDropDown(option_layout, 0, 0, Gravity.TOP)
        }
        tab_sort.setOnClickListener {
            val window = OilSortSelectPopupWindow(context)
            window.setSelectSort(sort!!)
            window.setOnPopupShowingListener(object : BasePopupWindow.OnPopupShowingListener {
                override fun onShow(showing: Boolean) {
                    tab_sort_direction.rotation = if (showing) 180f else 0f
                    tab_sort_text.paint.isFakeBoldText = showing
                    tab_sort_text.invalidate()
                }
            })

            window.oilSortItemClickListener = (object : OilSortSelectPopupWindow.OilSortItemClickListener {
                override fun onOilSortItemClick(s: Int?, name: String) {
                    // Stores the sort code and shows the display name that came with it.
                    this@OilListFragment.sort = s
                    tab_sort_text.text = name
                    loadData() //重新请求数据
                }
            })
            window.showAsDropDown(option_layout, 0, 0, Gravity.TOP)
        }

        Settings.setSmartRefreshLayout(smartRefreshLayout)
        smartRefreshLayout.setEnableRefresh(true)
        smartRefreshLayout.setEnableLoadMore(true)
        smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData()
                // Without a location, loadData returns before calling the presenter, so the
                // refresh indicator is closed here.
                if (this@OilListFragment.location == null) refreshLayout.finishRefresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is raised before the request; this needs a location already set, since
                // it is read with !!.
                presenter.requestOilList(
                    ++page,
                    smartRefreshLayout,
                    RefreshStatus.LOAD_MORE_DATA,
                    this@OilListFragment.location!!,
                    oilName!!,
                    sort!!
                )
            }
        })
        // 开始定位
        requestLocation()
    }

    private fun requestLocation() {
        my_location?.text = LOCATION_ING
        ILocationClientImpl.getInstance(activity).start(object : LocationListener {
            override fun onReceive(location: ILocation?) {
                // A null or empty fix only shows the error text; the list is not requested.
                if (location == null || location.isEmpty()) {
                    onLocationError()
                    return
                }
                // A fix takes the same path as a place sent through the event bus.
                onLocationSelect(
                    LocationSelectEvent(
                        location.address?.address,
                        location.latitude, location.longitude
                    )
                )
            }
        })
    }

    fun onLocationError() {
        my_location?.text = LOCATION_ERROR
    }

    override fun loadData() {
        // The empty view is hidden and the rows are cleared before the location check, so with no
        // location the list stays blank.
        status_empty_view.visibility = View.GONE
        oilListAdapter?.setCollection(null)
        val location = this.location ?: return
        oilListAdapter?.location = location
        page = 1
        presenter.requestOilList(
            page,
            smartRefreshLayout,
            RefreshStatus.REFRESH_DATA,
            this.location!!,
            oilName!!,
            sort!!
        )
    }

    /**
     * Runs on the main thread because it writes to views and starts a load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocationSelect(event: LocationSelectEvent) {
        this.location = event
        my_location?.text = event.address
        this.loadData()
    }

    // Presenter 回调接口
    override fun updateOilList(refreshStatus: RefreshStatus, list: List<OilListBean>?) {
        // A refresh replaces the rows and clears an earlier no-more-data state; load-more appends.
        if (refreshStatus == RefreshStatus.REFRESH_DATA) {
            oilListAdapter?.setCollection(list)
            smartRefreshLayout?.resetNoMoreData()
        } else {
            oilListAdapter?.addCollection(list)
        }
        // The check uses the adapter's total count, so an empty later page does not show the empty
        // view over rows already loaded.
        status_empty_view.visibility =
            if (oilListAdapter?.itemCount == 0) View.VISIBLE else View.GONE
        // A null or empty page marks no more data. For example, page 3 returns [], so load-more
        // stops until the next refresh resets it.
        if (CollectionUtils.isEmpty(list)) {
            Settings.setSmartRefreshNoMore(smartRefreshLayout, true)
        } else {
            Settings.setSmartRefreshNoMore(smartRefreshLayout, false)
        }
    }

    companion object {
        /**
         * Status texts written into my_location while locating and after a failed fix.
         */
        private var LOCATION_ERROR = "定位失败"
        private var LOCATION_ING = "定位中..."
    }

}
