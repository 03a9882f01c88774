/*
 * Screen for picking the location used by the oil station search. It shows the current position
 * and lets the user refresh it, open a keyword search, or confirm the shown address. Each
 * non-empty fix from the location client replaces the location injected by the router. Confirming
 * posts a LocationSelectEvent on EventBus. Any such event delivered here closes the screen,
 * including one posted by the search screen.
 */
package com.alterix.module_oil.module.location

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.tellebex.common_module.base.BaseBarActivity
import com.alterix.amap_location.ILocation
import com.alterix.amap_location.LocationListener
import com.alterix.amap_location.impl.ILocationClientImpl
import com.alterix.module_oil.R
import com.alterix.module_oil.event.LocationSelectEvent
import com.alterix.module_oil.module.location.presenter.OilLocationPresenter
import com.alterix.module_oil.module.location.presenter.OilLocationViewer
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tellebex.base.framework.mvp.PresenterLifeCycle

@Route(path = "/oil/location")
class OilLocationActivity : BaseBarActivity(),OilLocationViewer {

    @PresenterLifeCycle
    internal var presenter: OilLocationPresenter = OilLocationPresenter(this)


    /**
     * Filled by ARouter.inject from the "location" extra and may stay null. While it is null, the
     * search button passes null on and tapping the address does nothing.
     */
    @JvmField
    @Autowired(name = "location")
    var location : ILocation? = null



    override fun setView(savedInstanceState: Bundle?) {
        setContentView(R.layout.module_oil_activity_oil_location)
        setTitle("选择定位地址")
        ARouter.getInstance().inject(this)
        bindText(R.id.my_location, location?.address?.address)
        bindView<View>(R.id.reset_location,object : View.OnClickListener{
            override fun onClick(v: View?) {
                resetLocation()
            }
        })
        bindView<View>(R.id.search_layout,object : View.OnClickListener{
            override fun onClick(v: View?) {
                ARouter.getInstance().build("/oil/search_location").withSerializable("location",location).navigation()
            }
        })
        bindView<View>(R.id.my_location,object : View.OnClickListener{
            override fun onClick(v: View?) {
                location?.let {
                EventBus.getDefault().post(LocationSelectEvent(it.address?.address, it.latitude, it.longitude))}
            }
        })
        // This overwrites the injected address set above, so the label shows the locating text
        // until resetLocation's listener delivers a fix.
        bindText(R.id.my_location,LOCATION_ING)
        resetLocation()
    }
    private fun resetLocation(){
        // Only the error text is switched back to the locating text. An address that is already
        // shown stays visible while the new fix is pending.
        if (LOCATION_ERROR == getViewText(R.id.my_location)){
            bindText(R.id.my_location,LOCATION_ING)
        }
        ILocationClientImpl.getInstance(this).start(object :LocationListener{
            override fun onReceive(location: ILocation?) {
                // An empty fix keeps any earlier location. The error text appears only when no
                // location was ever known.
                if (location==null || location.isEmpty){
                    if (this@OilLocationActivity.location==null){
                        bindText(R.id.my_location, LOCATION_ERROR)
                    }
                    return
                }
                this@OilLocationActivity.location= location
                bindText(R.id.my_location, location.address?.address)
            }

        })
    }

    override fun loadData() {
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onLocationSelect(event: LocationSelectEvent){
        finish()
    }

    companion object{
        var LOCATION_ING = "定位中..."
        var LOCATION_ERROR = "定位失败"
    }

}
