/*
 * Shows one fuel order's details, opened through the "/oil/order_detail" route with an "orderId"
 * string. setView inflates the layout and has ARouter inject orderId, and loadData then hands that
 * id to OrderDetailPresenter. The presenter was given this activity as its OrderDetailViewer, and
 * setOrderDetail fills every field from the returned bean. If loadData ran before the injection in
 * setView, the presenter would get a null id. Order status 1 counts as paid; any other value,
 * including a null bean, is shown as refunded.
 */
package com.alterix.module_oil.module.order

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.tellebex.common_module.base.BaseBarActivity
import com.tellebex.common_module.utils.MoneyUtils
import com.tellebex.common_module.utils.SpanUtils
import com.alterix.module_oil.R
import com.alterix.module_oil.bean.OilOrderBean
import com.alterix.module_oil.module.order.presenter.OrderDetailPresenter
import com.alterix.module_oil.module.order.presenter.OrderDetailViewer

import kotlinx.android.synthetic.main.module_oil_activity_order_detail.*

import tellebex.base.framework.mvp.PresenterLifeCycle
import tellebex.common.util_lib.date.DateUtil
import tellebex.common.util_lib.java.MathUtil
import tellebex.common.util_lib.view.Res

/**
 * @description 加油订单详情
 */
@Route(path = "/oil/order_detail")
class OrderDetailActivity : BaseBarActivity(), OrderDetailViewer {
    /**
     * Built with this activity, which implements OrderDetailViewer.
     */
    @PresenterLifeCycle
    internal var presenter = OrderDetailPresenter(this)


    override fun getActivity(): Activity {
        return super.getActivity()
    }

    /**
     * Assigned by the generated injector from the Intent's "orderId" extra; stays null when that
     * extra is absent.
     */
    @JvmField
    @Autowired(name = "orderId")
    var orderId: String? = null

    override fun setView(savedInstanceState: Bundle?) {
        setContentView(R.layout.module_oil_activity_order_detail)
        // Runs the generated injector, so orderId is set before loadData can use it.
        ARouter.getInstance().inject(this)
        setTitle("一键加油")
    }

    override fun loadData() {
        presenter.getOrderDetail(orderId)
    }

    @SuppressLint("SetTextI18n")
    override fun setOrderDetail(oilOrderBean: OilOrderBean?) {
        // A null bean gives a null orderStatus, so the refunded text, grey colour and fail icon
        // are chosen.
        tv_order_status.text =  if(oilOrderBean?.orderStatus == 1) "已支付" else "已退款"
        tv_order_status.setTextColor(if(oilOrderBean?.orderStatus == 1) Res.color(R.color.lb_cm_black) else Res.color(R.color.lb_cm_black_88))
        iv_order_status.setImageResource(if(oilOrderBean?.orderStatus == 1) R.drawable.module_oil_ic_paid_success else R.drawable.module_oil_ic_paid_fail)
        tv_orderId.text = oilOrderBean?.id
        tv_storeName.text = oilOrderBean?.storeName
        tv_adress.text = oilOrderBean?.address
        tv_oilNo.text = oilOrderBean?.oilNo
        // A null gunNo still prints, because toString on null yields "null", giving "null号";
        // quantity below behaves the same.
        tv_gunNo.text = oilOrderBean?.gunNo.toString() + "号"
        tv_totalMoney.text = "¥"+ MoneyUtils.formatMoney(oilOrderBean?.totalMoney)
        tv_quantity.text = oilOrderBean?.quantity.toString() + "升"
        // Channel 1 picks one provider's discount label; any other value, or a null bean, picks
        // the other.
        tv_discountMoney_des.text = if (oilOrderBean?.channel == 1) "团油优惠" else "小桔优惠"
        // discountMoney is joined as-is, while the other amounts go through
        // MoneyUtils.formatMoney.
        tv_discountMoney.text = "¥"+ oilOrderBean?.discountMoney
        // The coupon row appears only when couponMoney parses above zero, so "5.00" shows it and
        // "0" hides it.
        frame_couponMoney.visibility = if (MathUtil.parseDouble(oilOrderBean?.couponMoney) > 0) View.VISIBLE else View.GONE
        tv_couponMoney.text = "¥"+ MoneyUtils.formatMoney(oilOrderBean?.couponMoney)
        // The span arguments 0 and 1 cover just the leading "¥" character.
        tv_realMoney.text =SpanUtils.spanFontSize("¥"+ MoneyUtils.formatMoney(oilOrderBean?.realMoney),0,1,14)
        tv_payType.text = oilOrderBean?.payType
        tv_pay_money.text = "¥" + MoneyUtils.formatMoney(oilOrderBean?.realMoney)
        tv_orderTime.text = oilOrderBean?.let { DateUtil.parseDate(it.orderTime) }
        tv_payTime.text = oilOrderBean?.let { DateUtil.parseDate(it.payTime) }
        // The refund-time row shows for every status except 1, matching the refunded label above.
        frame_refundTime.visibility = if (oilOrderBean?.orderStatus != 1) View.VISIBLE else View.GONE
        tv_refundTime.text = oilOrderBean?.let { DateUtil.parseDate(it.refundTime) }
        // The provider name follows the same channel rule as the discount label, and String.format
        // prints "null" for the phone when the bean is null.
        tv_phone.text = String.format("本服务由%s提供，如有问题请咨询客服%s", if (oilOrderBean?.channel == 1) "团油" else "小桔",if (oilOrderBean == null) null else oilOrderBean?.mobile)

    }

}
