/*
 * Keyword search for a place, alongside a list of earlier picks. Typing triggers a POI search near
 * the current location through SearchLocationPresenter, and the results come back in onPoiList to
 * fill the overlay list. Picking a result or a history entry records it with HistoryLocUtils,
 * posts it as a LocationSelectEvent, and closes the screen, so listeners such as the location
 * picker receive the choice. If no location was passed in, one is fetched from the location client
 * before the first search runs.
 */
package com.alterix.module_oil.module.location

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.internal.FlowLayout
import com.tellebex.common_module.base.BaseBarActivity
import com.tellebex.common_module.log.PLog
import com.alterix.amap_location.ILocation
import com.alterix.amap_location.LocationListener
import com.alterix.amap_location.impl.ILocationClientImpl
import com.alterix.module_oil.R
import com.alterix.module_oil.bean.PoiBean
import com.alterix.module_oil.event.LocationSelectEvent
import com.alterix.module_oil.module.location.adapter.SearchKeyWordResultListAdapter
import com.alterix.module_oil.module.location.presenter.SearchLocationPresenter
import com.alterix.module_oil.module.location.presenter.SearchLocationViewer
import com.alterix.module_oil.utils.HistoryLocUtils
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus
import tellebex.base.framework.mvp.PresenterLifeCycle
import tellebex.common.simplify.adapter.ItemClickListener
import tellebex.common.ui_lib.edittext.RightClearEditText

@Route(path = "/oil/search_location")
class SearchLocationActivity : BaseBarActivity(),SearchLocationViewer{
    @PresenterLifeCycle
    internal var presenter= SearchLocationPresenter(this)

    /**
     * Overlay list of search results, shown only while the input is non-empty.
     */
    var coverRecyclerView : RecyclerView?=null

    @JvmField
    @Autowired(name = "location")
    var location : ILocation?= null

    var adapter : SearchKeyWordResultListAdapter? =null

    override fun getActionBarLayoutId(): Int {
        return R.layout.module_oil_search_input_action_bar
    }

    override fun darkMode(): Boolean {
        return true
    }

    override fun setView(savedInstanceState: Bundle?) {
        setContentView(R.layout.module_oil_search_location)
        ARouter.getInstance().inject(this)
        findViewById<RightClearEditText>(R.id.action_input)?.apply {
            addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable) {
                    // The search still runs for empty text; only the overlay is hidden.
                    coverRecyclerView?.visibility= if (s.isEmpty()) View.GONE else View.VISIBLE
                    if (location==null){
                        // Each edit made while location is still null starts another location
                        // request. The first non-empty fix is kept, and later edits search with it
                        // directly.
                        ILocationClientImpl.getInstance(applicationContext).start(object : LocationListener{
                            override fun onReceive(loc: ILocation?) {
                                if (loc==null || loc.isEmpty)return
                                location= loc
                                // s is the live input, so the text searched is whatever the field
                                // holds when the fix arrives, not what it held at the time of the
                                // edit.
                                presenter.searchPoi(location!!,s.toString())
                            }
                        })
                    }else{
                        presenter.searchPoi(location!!,s.toString())
                    }
                }
            })
        }
        bindView<View>(R.id.loc_delete,object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Clears the stored history and the shown tips together.
                HistoryLocUtils.saveList(null)
                setHistoryLocations(null)
            }
        })
        bindView<View>(R.id.action_cancel,object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
        coverRecyclerView= findViewById(R.id.coverRecyclerView)
        coverRecyclerView?.apply { layoutManager= LinearLayoutManager(activity,RecyclerView.VERTICAL,false) }
        adapter=SearchKeyWordResultListAdapter(activity)
        coverRecyclerView?.apply { adapter=this@SearchLocationActivity.adapter }
        adapter?.itemClickListener=object : ItemClickListener<PoiBean>{
            override fun onItemClick(ignore: Int, item: PoiBean) {
                // getLngLat() is read as longitude at index 0 and latitude at index 1, matching
                // the event's address, latitude, longitude order. For district A and address B,
                // the label is "A-B".
                val selectEvent= LocationSelectEvent(
                    item.district+"-"+item.address, item.getLngLat()[1], item.getLngLat()[0])
                HistoryLocUtils.appendLoc(selectEvent)
                EventBus.getDefault().post(selectEvent)
                finish()
            }
        }

    }

    override fun loadData() {
        setHistoryLocations(HistoryLocUtils.getList())
    }

    override fun onPoiList(list: MutableList<PoiBean>?, keyword: String?) {
        // Responses for an older keyword are dropped, so a slow reply cannot overwrite the results
        // for the current input.
        if (getViewText(R.id.action_input)==keyword){
            adapter?.setCollection(list)
            adapter?.setKeyword(keyword)
        }else{
            PLog.d("SearchLocationActivity","输入框关键字改变！！")
        }
    }

    private fun createTip(item: LocationSelectEvent): View {
        val layoutView = layoutInflater.inflate(R.layout.module_oil_item_history_search_item, null)
        val textSelection = layoutView.findViewById<TextView>(R.id.text)
        textSelection.text = item.address
        layoutView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // A history pick is appended again before it is posted, in the same order as a
                // search pick: record, post, then finish.
                HistoryLocUtils.appendLoc(item)
                EventBus.getDefault().post(item)
                finish()
            }
        })
        return layoutView
    }

    private fun setHistoryLocations(list: MutableList<LocationSelectEvent>?) {
        val hotFlowLayout = bindView(R.id.hotFlowLayout) as FlowLayout
        // Rebuilds the tips from scratch; a null list leaves the layout empty.
        hotFlowLayout.removeAllViews()
        list?.forEach { item ->
            hotFlowLayout.addView(createTip(item))
        }
    }
}
