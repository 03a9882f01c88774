/*
 * Screen for the /self_support/address_list route that lists addresses and either returns a tapped
 * one to the caller or opens it for editing. setView inflates the layout, injects route extras and
 * builds the list, pull-to-refresh and status view. loadData asks AddressListPresenter for the
 * list, and the updateAddressList callback puts the results into AddressListAdapter. An
 * AddressUpdateEvent triggers the same reload.
 */
package com.alterix.module_self_support.module.address

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tellebex.common_module.base.BaseBarActivity
import com.tellebex.common_module.ui.status_view.StatusViewHelper
import com.tellebex.common_module.utils.Settings
import com.alterix.module_self_support.R
import com.alterix.module_self_support.event.AddressUpdateEvent
import com.alterix.module_self_support.module.address.adapter.AddressListAdapter
import com.alterix.module_self_support.module.address.bean.AddressVo
import com.alterix.module_self_support.module.address.presenter.AddressListPresenter
import com.alterix.module_self_support.module.address.presenter.AddressListViewer

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import tellebex.base.framework.mvp.PresenterLifeCycle
import tellebex.common.simplify.adapter.ItemClickListener

@Route(path = "/self_support/address_list")
class AddressListActivity : BaseBarActivity(), AddressListViewer {

    @PresenterLifeCycle
    var presenter = AddressListPresenter(this)
    /**
     * Created in initMainRecyclerView, so it stays null until setView runs and the ?. calls before
     * that do nothing.
     */
    private var addressListAdapter: AddressListAdapter? = null

    var statusViewHelper: StatusViewHelper? = null

    // When true, tapping an address opens it for editing instead of returning it as the selection
    @Autowired(name = "onlyShow")
    @JvmField
    var onlyShow = false


    override fun setView(savedInstanceState: Bundle?) {
        setContentView(R.layout.module_self_support_activity_address_list)
        // Injection fills onlyShow from the route extras before any item click can read it;
        // without it the flag stays false and every tap returns a selection.
        ARouter.getInstance().inject(this)

        setTitle("地址管理")

        initMainRecyclerView()

        findViewById<TextView>(R.id.address_add).setOnClickListener {
            // Opens the add screen with no "address" extra, unlike the edit paths, which pass the
            // tapped AddressVo.
            ARouter.getInstance().build("/self_support/address_add").navigation()
        }
    }

    private fun initMainRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recycler_view)?.layoutManager = linearLayoutManager

        addressListAdapter = AddressListAdapter(activity)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = addressListAdapter

        addressListAdapter?.setItemClickListener(object : ItemClickListener<AddressVo> {
            override fun onItemClick(position: Int, data: AddressVo?) {
                if(onlyShow){
                    ARouter.getInstance().build("/self_support/address_add")
                            .withSerializable("address",data).navigation()
                }else{
                    // Selection mode: the tapped AddressVo, which may be null, goes back under the
                    // "address" extra with RESULT_OK and the screen closes. AddressVo is
                    // Serializable, which lets it travel in the Intent.
                    val intent = Intent()
                    intent.putExtra("address", data)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }

        })

        Settings.setSmartRefreshLayout(findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout))
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.setEnableRefresh(true)
        // Only pull-down refresh is enabled, so the list is always reloaded as a whole and never
        // paged.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.setOnRefreshListener {
            loadData();
        }

        // The status helper overlays status_layout on the recycler view, and tapping its empty
        // state retries the same loadData request.
        val builder = StatusViewHelper.Builder(bindView(R.id.status_layout))
        builder.setHolderRecyclerView(findViewById(R.id.recycler_view))
        builder.setEmptyText("您还没有收货地址")
        builder.setEmptyClickListener(View.OnClickListener {
            loadData()
        })
        statusViewHelper = builder.build()
    }

    override fun loadData() {
        // The loading state is shown first, then the refresh layout and status helper are handed
        // to the presenter along with the request.
        statusViewHelper?.statusLoading()
        presenter.requestAddressList(findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout), statusViewHelper)
    }

    override fun updateAddressList(addressList: List<AddressVo?>?) {
        // The adapter's collection is replaced, not merged, so each reload shows only the latest
        // result.
        addressListAdapter?.collection = addressList
    }

    /**
     * Each AddressUpdateEvent delivered to this subscriber reloads the list on the main thread,
     * because loadData touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddressUpdateEvent(event: AddressUpdateEvent) {
        loadData()
    }
}
