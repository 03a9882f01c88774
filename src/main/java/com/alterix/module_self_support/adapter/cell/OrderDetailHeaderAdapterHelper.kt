/*
 * Fills the order detail header of a multi-type list with the receiver details, the copyable order
 * number, the single goods line with its totals, and a status block chosen by orderStatus.
 * bindView sets the fixed fields first. It then cancels any pending countdown on the shared
 * handler, picks the icon and texts for the status, and finally overrides statuses 4, 5, 6, 7 and
 * 9 as closed. For status 0 with time left, a runnable that posts itself again counts
 * akcOrderVo.time down once a second and posts RefreshAkcOrderEvent on EventBus when it reaches
 * zero. For statuses 2 and 8, a tap on the extra text routes to the logistics detail page with
 * akcOrderId.
 */
package com.alterix.module_self_support.adapter.cell

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.arouter.launcher.ARouter
import com.tellebex.common_module.helper.ViewHolder
import com.tellebex.common_service.events.RefreshAkcOrderEvent
import com.alterix.module_self_support.R
import com.alterix.module_self_support.bean.AkcOrderVo

import org.greenrobot.eventbus.EventBus

import tellebex.common.simplify.adapter.multi.BaseMultiAdapter
import tellebex.common.simplify.adapter.multi.IAdapterHelper
import tellebex.common.util_lib.ToastUtil
import tellebex.common.util_lib.device.CopyUtils
import tellebex.common.util_lib.java.TextUtil

class OrderDetailHeaderAdapterHelper : IAdapterHelper<AkcOrderVo> {

    /**
     * One handler per helper instance; removing all its callbacks on each bind stops
     * every earlier countdown, not just the one for this view.
     */
    private val handler = Handler()


    override fun newView(context: Context, viewGroup: ViewGroup, type: Int): View? {
        return LayoutInflater.from(context)
                .inflate(R.layout.module_self_support_item_order_detail_header, viewGroup, false)
    }

    override fun bindView(view: View, pos: Int, akcOrderVo: AkcOrderVo) {
        val holder = ViewHolder.getHolder(view)

        holder.setText(R.id.user_name, akcOrderVo.name)
        holder.setText(R.id.user_phone, akcOrderVo.mobile)
        // Parts are joined with no separator, in the order province, city, area, street.
        holder.setText(R.id.user_address, "${akcOrderVo.province}${akcOrderVo.city}${akcOrderVo.area}${akcOrderVo.street}")
        holder.setText(R.id.order_no, "订单编号 ${akcOrderVo.akcOrderId ?: ""}")
        holder.setClickListener(R.id.order_no_copy, object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (akcOrderVo.akcOrderId.isNotEmpty()) {
                    CopyUtils.copy(view?.context, "${akcOrderVo.akcOrderId}")
                    ToastUtil.showToast("订单编号已复制")
                }
            }
        })
        holder.loadImage(R.id.goods_pic, akcOrderVo.img)
        holder.setText(R.id.goods_name, akcOrderVo.title)
        // An empty format sets the sku text to an empty string so that a reused view does not keep
        // the previous order's spec.
        if (akcOrderVo.format.isNotEmpty()) {
            holder.setText(R.id.goods_sku, "规格：${akcOrderVo.format}")
        } else {
            holder.setText(R.id.goods_sku, "")
        }
        // amount serves as both the line quantity and the total count, and pay is written without
        // the ¥ prefix that price gets.
        holder.setText(R.id.goods_count, "x${akcOrderVo.amount}")
        holder.setText(R.id.goods_price,"¥${akcOrderVo.price}")
        holder.setText(R.id.all_goods_count, "共${akcOrderVo.amount}件")
        holder.setText(R.id.all_goods_price,"${akcOrderVo.pay}")

        // Cancelling happens before the status switch, so binding a non-pending order also stops a
        // countdown started by an earlier bind.
        handler.removeCallbacksAndMessages(null)
        when (akcOrderVo.orderStatus) {
            0 -> {
                holder.setImageResource(R.id.order_status_icon, R.drawable.module_self_support_ic_order_status_dfk)
                holder.setText(R.id.order_status_text, "待付款")
                holder.setText(R.id.order_status_desc, "等待买家付款")

                // time holds seconds and is shown rounded up to whole minutes: 125 gives
                // (125+59)/60 = 3, and 60 gives 119/60 = 1.
                holder.setVisible(R.id.order_status_extra, akcOrderVo.time > 0)
                holder.setText(R.id.order_status_extra, "剩${(akcOrderVo.time + 59) / 60}分自动关闭")
                if (akcOrderVo.time > 0) {
                    // 每秒倒计时一次，结束后通知刷新订单
                    handler.postDelayed(object : Runnable {
                        override fun run() {
                            // Ends once the screen is gone, so the timer lets the view go and
                            // posts no refresh.
                            if ((view.context as? Activity)?.isDestroyed == true) return
                            // The pre-decrement writes back into the bean, so a later rebind
                            // resumes from the remaining seconds; 121 becomes 120 and shows 179/60
                            // = 2.
                            holder.setText(R.id.order_status_extra, "剩${(--akcOrderVo.time + 59) / 60}分自动关闭")
                            // On the tick that reaches 0 the label shows 0 minutes and the refresh
                            // event is posted once; no further tick is scheduled.
                            if (akcOrderVo.time > 0) {
                                handler.postDelayed(this, 1000L)
                            } else {
                                EventBus.getDefault().post(RefreshAkcOrderEvent())
                                handler.removeCallbacksAndMessages(null)
                            }
                        }
                    }, 1000L)
                }
            }
            1 -> {
                holder.setImageResource(R.id.order_status_icon, R.drawable.module_self_support_ic_order_status_dfh)
                holder.setText(R.id.order_status_text, "待发货")
                holder.setText(R.id.order_status_desc, "买家已付款")
                holder.setVisible(R.id.order_status_extra, false)
            }
            2 -> {
                holder.setImageResource(R.id.order_status_icon, R.drawable.module_self_support_ic_order_status_dsh)
                holder.setText(R.id.order_status_text, "待收货")
                // A missing logistics message falls back to the placeholder text and also hides
                // the "view" link, so the link appears only when a message exists.
                holder.setText(R.id.order_status_desc, TextUtil.ifNullDefault(akcOrderVo.firstLogisticsMsg, "暂无物流信息"))
                holder.setVisible(R.id.order_status_extra, !TextUtil.isEmpty(akcOrderVo.firstLogisticsMsg))
                holder.setText(R.id.order_status_extra, "点击查看 〉")
                holder.setClickListener(R.id.order_status_extra, object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        ARouter.getInstance().build("/self_support/logistics_detail")
                                .withString("akcOrderId", akcOrderVo.akcOrderId)
                                .navigation()
                    }
                })
            }
            8 -> {
                holder.setImageResource(R.id.order_status_icon, R.drawable.module_self_support_ic_order_status_jycg)
                holder.setText(R.id.order_status_text, "交易成功")
                holder.setText(R.id.order_status_desc, TextUtil.ifNullDefault(akcOrderVo.firstLogisticsMsg, "暂无物流信息"))
                holder.setVisible(R.id.order_status_extra, !TextUtil.isEmpty(akcOrderVo.firstLogisticsMsg))
                holder.setText(R.id.order_status_extra, "点击查看 〉")
                holder.setClickListener(R.id.order_status_extra, object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        ARouter.getInstance().build("/self_support/logistics_detail")
                                .withString("akcOrderId", akcOrderVo.akcOrderId)
                                .navigation()
                    }
                })
            }
            else -> {
                holder.setImageResource(R.id.order_status_icon, R.drawable.module_self_support_ic_order_status_jygb)
                // An unlisted status shows its raw number with a not-supported note; statuses 4,
                // 5, 6, 7 and 9 reach this branch too and are overwritten just below.
                holder.setText(R.id.order_status_text, "订单状态${akcOrderVo.orderStatus}")
                holder.setText(R.id.order_status_desc, "此版本暂不支持该状态")
                holder.setVisible(R.id.order_status_extra, false)
            }
        }

        //交易关闭 取消订单 超时关闭
        if (akcOrderVo.orderStatus == 9 || akcOrderVo.orderStatus == 5 || akcOrderVo.orderStatus == 7 || akcOrderVo.orderStatus == 4 || akcOrderVo.orderStatus == 6) {
            holder.setImageResource(R.id.order_status_icon, R.drawable.module_self_support_ic_order_status_jygb)
            holder.setText(R.id.order_status_text, "交易关闭")
            // Status 9 reads as cancelled by the customer, while 4, 5, 6 and 7 all read as closed
            // on timeout.
            holder.setText(R.id.order_status_desc, if (akcOrderVo.orderStatus == 9) "客户取消订单" else "超时关闭")
            holder.setVisible(R.id.order_status_extra, false)
        }


    }

    /**
     * A null passes through as null, and an object of any other type makes the cast throw
     * ClassCastException.
     */
    override fun changeObject(o: Any?): AkcOrderVo? = o as AkcOrderVo?

    override fun viewType(): Int = Types.TYPE_ORDER_DETAIL_HEADER

    /**
     * The helper keeps no reference to the owning adapter, so the body is empty.
     */
    override fun bindMultiAdapter(baseMultiAdapter: BaseMultiAdapter<*>) {
    }
}
