/*
 * Binds each oil-station entry into a list row showing its logo, name, distance, discounted price,
 * struck-through national price, price drop and address. The buy button depends on the location
 * field, which is set from outside. With no location, a tap shows a failure toast. Otherwise the
 * entry's source chooses between a server detail lookup, whose result goes to RouteHandle, and
 * direct navigation to the station detail screen.
 */
package com.alterix.module_oil.module.list.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tellebex.common_module.helper.ViewHolder
import com.tellebex.common_module.utils.SpanUtils
import com.alterix.module_oil.R
import com.alterix.module_oil.bean.OilListBean
import com.alterix.module_oil.event.LocationSelectEvent
import com.alterix.module_oil.http.Http
import com.tellebex.common_service.utils.RouteHandle
import com.alibaba.android.arouter.launcher.ARouter
import tellebex.common.api_client_lib.callback.context.ResultContextResponse
import tellebex.common.api_client_lib.json.JSONResp
import tellebex.common.simplify.adapter.BaseRecyclerAdapter
import tellebex.common.util_lib.ToastUtil

class OilListAdapter(context: Context?) : BaseRecyclerAdapter<OilListBean>(context) {

    /**
     * The click handler reads this when the buy button is tapped, not when the row is bound; while
     * it is null, every tap only shows the location-failure toast.
     */
    var location: LocationSelectEvent? = null

    override fun newView(context: Context?, parent: ViewGroup?, viewType: Int): View? {
        return LayoutInflater.from(context).inflate(R.layout.module_oil_item_oil_list, parent, false)
    }

    override fun bindView(viewHolder: RecyclerView.ViewHolder?, realPosition: Int, oilListBean: OilListBean?) {
        val helper = ViewHolder.getHolder(viewHolder?.itemView)
        helper.loadImage(R.id.oil_icon, oilListBean?.stationLogoSmall)
        helper.setText(R.id.oil_station_name, oilListBean?.stationName)
        helper.setText(R.id.oil_distance, oilListBean?.distance)
        helper.setText(R.id.oil_price, SpanUtils.spanFontSize("¥${oilListBean?.discountPrice}", 0, 1, 12))
        // The label means national standard price; the next line sets the paint flags to
        // strike-through so this price appears crossed out.
        helper.setText(R.id.oil_price_origin, "国标价¥${oilListBean?.nationalPrice}")
        (helper.get(R.id.oil_price_origin) as TextView?)?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
        helper.setText(R.id.oil_price_reduce, "已降${oilListBean?.differencePrice}")
        helper.setText(R.id.oil_address, "${oilListBean?.adress}")
        helper.setClickListener(R.id.oil_buy_now) {
            location?.let { loc ->
                if (oilListBean?.source == 2) {
                    Http.getXiaojuDetail(loc, oilListBean.id).execute(
                            object : ResultContextResponse(context, true) {
                                override fun onResponseSuccess(callId: Int, resp: JSONResp?) {
                                    val data = resp?.result?.data()
                                    RouteHandle.handle(data)
                                }
                            }
                    )
                } else if (oilListBean?.source == 1) {
                    ARouter.getInstance().build("/oil/station_detail")
                            .withString("stationId", oilListBean.id)
                            .withDouble("longitude", location?.lng ?: throw NullPointerException())
                            .withDouble("latitude", location?.lat ?: throw NullPointerException())
                            .withString("oilName", oilListBean.oilName)
                            .withString("oilGenre", when (oilListBean.oilType) {
                                // oilType 1 is sent as gasoline, 2 as diesel, and every other
                                // value as natural gas.
                                1 -> "汽油"
                                2 -> "柴油"
                                else -> "天然气"
                            })
                            .navigation()
                }
                // Returning Unit makes the let block non-null, so the toast runs only when
                // location is null and not for unmatched sources.
                Unit
            } ?: ToastUtil.showToast("定位信息获取失败")
        }
    }
}
