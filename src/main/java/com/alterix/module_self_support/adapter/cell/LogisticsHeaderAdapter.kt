/*
 * Renders the logistics detail header of a multi-type list: the carrier name, the tracking number
 * (copied to the clipboard on tap) and a vertical timeline of trace entries. The list framework
 * inflates the header through newView and then calls bindView. bindView fills the texts and hands
 * traceItemList to updateLogistics, which rebuilds the timeline container one createLogisticsCell
 * row at a time. Rows are inflated fresh on every bind. Only the first row gets the enabled state,
 * and the last row hides its connecting bottom line.
 */
package com.alterix.module_self_support.adapter.cell

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.tellebex.common_module.helper.ViewHolder
import com.alterix.module_self_support.R
import com.alterix.module_self_support.bean.LogisticsVo
import com.alterix.module_self_support.bean.TraceItem

import tellebex.common.simplify.adapter.multi.BaseMultiAdapter
import tellebex.common.simplify.adapter.multi.IAdapterHelper
import tellebex.common.util_lib.ToastUtil
import tellebex.common.util_lib.date.DateUtil
import tellebex.common.util_lib.device.CopyUtils

class LogisticsHeaderAdapter : IAdapterHelper<LogisticsVo> {
    override fun newView(context: Context, viewGroup: ViewGroup, type: Int): View? {
        return LayoutInflater.from(context)
                .inflate(R.layout.module_self_support_item_logistics_detail_header, viewGroup, false)
    }

    override fun bindView(view: View, pos: Int, logisticsVo: LogisticsVo) {
        val holder = ViewHolder.getHolder(view)
        holder.setText(R.id.logistics_company_name, "" + "承运快递：${logisticsVo.logisticsCompany}")
        holder.setText(R.id.logistics_order_no, "快递单号：${logisticsVo.logisticsNo}")
        holder.setClickListener(R.id.logistics_order_no, object : View.OnClickListener {
            override fun onClick(view: View?) {
                // An empty tracking number makes the tap do nothing, so no blank value is copied
                // and no toast appears.
                if (logisticsVo.logisticsNo.isNotEmpty()) {
                    CopyUtils.copy(view?.context, "${logisticsVo.logisticsNo}")
                    ToastUtil.showToast("快递单号已复制")
                }
            }
        })

        val logisticsContainer = view.findViewById<ViewGroup>(R.id.logistics_container)
        updateLogistics(logisticsContainer, logisticsVo.traceItemList)
    }

    private fun updateLogistics(viewGroup: ViewGroup, logisticsList: List<TraceItem>?) {
        // The container is cleared first because a recycled header still holds the rows of its
        // previous bind; without this, rows would pile up.
        viewGroup.removeAllViews()
        if (logisticsList.isNullOrEmpty()) {
            viewGroup.visibility = View.GONE
            return
        } else {
            viewGroup.visibility = View.VISIBLE
        }

        // A one-item list marks that row as both first and last, so it is enabled and has no
        // bottom line.
        for ((index, value) in logisticsList.withIndex()) {
            viewGroup.addView(createLogisticsCell(
                    value, viewGroup,
                    index == 0,
                    index == logisticsList.size - 1
            ))
        }
    }

    private fun createLogisticsCell(cell: TraceItem, viewGroup: ViewGroup, isFirst: Boolean, isLast: Boolean): View? {
        val rootView = LayoutInflater
                .from(viewGroup.context)
                .inflate(R.layout.module_self_support_item_logistics_cell, viewGroup, false)
        val holder = ViewHolder.getHolder(rootView)

        // The enabled flag is set on the row and on its desc, date and icon views, so the first
        // entry of the list is drawn in its enabled state and the rest are not.
        rootView.isEnabled = isFirst
        holder.setVisible(R.id.line_bottom, !isLast)


        holder.setEnable(R.id.logistics_desc, isFirst)
        holder.setEnable(R.id.logistics_MM_dd, isFirst)
        holder.setEnable(R.id.line_cell_icon, isFirst)

        holder.setText(R.id.logistics_desc, cell.content)
        // The parsed Date's millisecond value is formatted twice, once as MM-dd for the date label
        // and once as HH:mm:ss for the time label, so cell.time must match the full pattern.
        val time = DateUtil.strToDate(cell.time, "yyyy-MM-dd HH:mm:ss").time
        holder.setText(R.id.logistics_MM_dd, DateUtil.parseDate(time, "MM-dd"))
        holder.setText(R.id.logistics_HH_mm, DateUtil.parseDate(time, "HH:mm:ss"))

        return rootView
    }

    /**
     * A null passes through as null, and an object of any other type makes the cast throw
     * ClassCastException.
     */
    override fun changeObject(o: Any?): LogisticsVo? = o as LogisticsVo?

    override fun viewType(): Int = Types.TYPE_LOGISTICS_HEADER

    override fun bindMultiAdapter(baseMultiAdapter: BaseMultiAdapter<*>) {
    }
}
