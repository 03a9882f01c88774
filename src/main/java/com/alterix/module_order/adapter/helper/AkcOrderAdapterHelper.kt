/*
 * Binds one order row in a multi-type list: it inflates the row layout, fills in the order number,
 * image, title, status, prices, points and earnings, then chooses which bottom buttons to show
 * from orderStatus. Button actions either navigate through ARouter or RouteHandle, or run Http
 * confirmOrder/deleteOrder after a confirmation dialog on the top activity. A successful call
 * posts RefreshAkcOrderEvent on EventBus so that listeners can reload the list. changeObject casts
 * the adapter's raw items to OrderVo before bindView receives them.
 */
package com.alterix.module_order.adapter.helper

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.tellebex.common_impl.providers.ImplTopActivityProvider
import com.tellebex.common_module.helper.ViewHolder
import com.tellebex.common_module.ui.window.impl.MessageStyleDialog
import com.tellebex.common_module.utils.MoneyUtils
import com.tellebex.common_module.utils.SpanUtils
import com.tellebex.common_service.events.RefreshAkcOrderEvent
import com.tellebex.common_service.utils.RouteHandle
import com.alterix.common_res.utils.LogoTitleUtils
import com.alterix.module_order.R
import com.alterix.module_order.bean.OrderVo
import com.alterix.module_order.http.Http
import com.alterix.module_order.utils.OrderStatusUtils
import org.greenrobot.eventbus.EventBus
import tellebex.common.api_client_lib.callback.context.ResultContextResponse
import tellebex.common.api_client_lib.json.JSONResp
import tellebex.common.simplify.adapter.multi.BaseMultiAdapter
import tellebex.common.simplify.adapter.multi.IAdapterHelper
import tellebex.common.util_lib.ToastUtil
import tellebex.common.util_lib.device.CopyUtils
import tellebex.common.util_lib.java.MathUtil

class AkcOrderAdapterHelper : IAdapterHelper<OrderVo> {

    /**
     * Set by bindMultiAdapter; because it is lateinit, reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var baseMultiAdapter: BaseMultiAdapter<*>

    override fun newView(context: Context, viewGroup: ViewGroup, type: Int): View {
        // attachToRoot is false, so the list adapter attaches the returned row itself.
        return LayoutInflater.from(context).inflate(R.layout.module_order_item_akc_order_list, viewGroup, false)
    }

    override fun bindView(view: View, position: Int, orderVo: OrderVo) {

        val holder = ViewHolder.getHolder(view)

        holder.setText(R.id.orderNo, "订单编号 ${orderVo.akcOrderId}")
        holder.setClickListener(R.id.orderNoCopy) {
            CopyUtils.copy(it.context, orderVo.akcOrderId)
            ToastUtil.showToast("已复制")
        }

        holder.loadImage(R.id.order_pic, orderVo.img, R.drawable.lb_cm_default_image_round_6)
        holder.setText(
            R.id.order_title, LogoTitleUtils.addPlatformLogo(
                15,
                orderVo.title
            )
        )
        holder.setText(R.id.orderStatus, OrderStatusUtils.getAkcOrderStatus(orderVo.orderStatus))
        holder.setText(R.id.order_num, "x${orderVo.amount}")
        // Only the integer part of the amount is enlarged to size 16. For example, "实付 ¥ 12.50"
        // has ¥ at index 3, so the span starts at 4 and ends at the dot at index 7, enlarging "
        // 12". With no dot, the span runs to the end of the string.
        val s = "实付 ¥ ${orderVo.pay}"
        holder.setText(
            R.id.order_sum_price, SpanUtils.spanFontSize(
                s,
                s.indexOf("¥") + 1,
                if (s.indexOf(".") > 0) s.indexOf(".") else s.length,
                16
            )
        )

        // Same idea with the ¥ fixed at index 0. For "¥ 8.9" the span covers indices 1 to 3, which
        // is " 8".
        val s1 = "¥ ${orderVo.price}"
        holder.setText(
            R.id.order_price, SpanUtils.spanFontSize(
                s1,
                1,
                if (s1.indexOf(".") > 0) s1.indexOf(".") else s1.length,
                16
            )
        )

        holder.setText(
            R.id.orderTimeMsg, OrderStatusUtils.getTimeAxis(orderVo)
        )

        // Rows are recycled, and the else branch below hides this bar, so it must be shown again
        // on every bind.
        holder.setVisible(R.id.lin_bottom_button, true)

        // trimIndent drops the leading blank line and the shared indentation, leaving two lines.
        // Settled points show "-" unless they are greater than 0.
        holder.setText(
            R.id.order_points, """
                 
                         预估蜜滴  ${orderVo.orderEstimateIntegral}
                         结算蜜滴  ${if (orderVo.orderIntegral > 0) orderVo.orderIntegral else "-"}
                     """.trimIndent()
        )


        // settlementAmount is a string parsed with MathUtil.parseFloat; "-" is shown when the
        // parsed value is not positive.
        holder.setText(
            R.id.order_profits, """
                   
                         预估收益  ${MoneyUtils.formatMoney(orderVo.estimateAmount)}
                         结算收益  ${if (MathUtil.parseFloat(orderVo.settlementAmount) > 0) MoneyUtils.formatMoney(orderVo.settlementAmount) else "-"}
                     """.trimIndent()
        )

        // Because views are reused, every branch sets the visibility of all three buttons, so
        // labels and listeners from a previously bound order never stay visible with the wrong
        // state.
        when (orderVo.orderStatus) {
            0 -> {  //未付款
                holder.setVisible(R.id.tv_button_one, false)
                holder.setVisible(R.id.tv_button_two, false)
                holder.setVisible(R.id.tv_button_three, true)
                holder.setText(R.id.tv_button_three, "去付款")
                holder.setClickListener(R.id.tv_button_three) {
                    // The payment amount and akcIds are passed as query parameters in a route
                    // string handled by RouteHandle.
                    RouteHandle.handle("/event_pay/dialog?price=" + orderVo.pay + "&orderId=" + orderVo.akcIds)
                }
            }
            2 -> {
                holder.setVisible(R.id.tv_button_one, true)
                holder.setVisible(R.id.tv_button_two, true)
                holder.setVisible(R.id.tv_button_three, true)
                holder.setText(R.id.tv_button_one, "查看物流")
                holder.setText(R.id.tv_button_two, "申请售后")
                holder.setText(R.id.tv_button_three, "确认收货")
                holder.setClickListener(R.id.tv_button_one) {
                    // Logistics lookup uses akcOrderId, while the row click further down uses
                    // akcId.
                    ARouter.getInstance().build("/self_support/logistics_detail")
                        .withString("akcOrderId", orderVo.akcOrderId).navigation()
                }
                holder.setClickListener(R.id.tv_button_two) {
                    ARouter.getInstance().build("/user/service").navigation()
                }
                holder.setClickListener(R.id.tv_button_three) {
                    // The dialog is attached to whichever activity is currently on top. Nothing
                    // happens unless 确定 is tapped; 取消 has a null listener.
                    MessageStyleDialog(ImplTopActivityProvider.getTopActivity())
                        .setMessage("是否确认收货？").setNegativeButton("取消", null)
                        .setPositiveButton("确定", View.OnClickListener {
                            Http.confirmOrder(orderVo.akcIds)
                                .execute(object :
                                    ResultContextResponse(
                                        ImplTopActivityProvider.getTopActivity(),
                                        true
                                    ) {
                                    // Only the success callback is overridden here; the list
                                    // refresh is driven by the event rather than by changing this
                                    // adapter directly.
                                    override fun onResponseSuccess(code: Int, resp: JSONResp?) {
                                        EventBus.getDefault().post(RefreshAkcOrderEvent())
                                    }
                                })
                        }).show()
                }
            }
            // Statuses 4 to 7 all share a single delete action.
            4, 5, 6, 7 -> {
                holder.setVisible(R.id.tv_button_one, true)
                holder.setVisible(R.id.tv_button_two, false)
                holder.setVisible(R.id.tv_button_three, false)
                holder.setText(R.id.tv_button_one, "删除订单")
                holder.setClickListener(R.id.tv_button_one) {
                    MessageStyleDialog(ImplTopActivityProvider.getTopActivity())
                        .setMessage("确认删除订单？").setNegativeButton("取消", null)
                        .setPositiveButton("确定", View.OnClickListener {
                            // Deletion follows the same dialog-then-request pattern as confirming
                            // receipt, and on success shows a toast in addition to posting the
                            // refresh event.
                            Http.deleteOrder(orderVo.akcIds)
                                .execute(object :
                                    ResultContextResponse(
                                        ImplTopActivityProvider.getTopActivity(),
                                        true
                                    ) {
                                    override fun onResponseSuccess(code: Int, resp: JSONResp?) {
                                        ToastUtil.showToast("删除成功")
                                        EventBus.getDefault().post(RefreshAkcOrderEvent())
                                    }
                                })
                        }).show()
                }
            }
            else ->
                holder.setVisible(R.id.lin_bottom_button, false)
        }

        // This listener has no view id, so it covers the whole row and opens the order detail
        // keyed by akcId.
        holder.setClickListener {
            ARouter.getInstance().build("/self_support/order_detail")
                .withString("akcId", orderVo.akcId).navigation()
        }
    }

    override fun bindMultiAdapter(baseMultiAdapter: BaseMultiAdapter<*>) {
        this.baseMultiAdapter = baseMultiAdapter
    }

    /**
     * The multi adapter matches items to this helper through this type value.
     */
    override fun viewType(): Int = OrderVo.TYPE

    override fun changeObject(o: Any): OrderVo {
        // This is an unchecked cast, so an item that is not an OrderVo throws ClassCastException
        // here.
        return o as OrderVo
    }
}
