/*
 * Popup that lets the user pick one of two payment types. It fetches payment parameters for that
 * type from the server and passes them to the app router as a route string to start payment.
 * Callers should call showPrice before the pay button is pressed, so that orderId and price are
 * set; otherwise both are sent as null. The selection lives in payType, and the two option rows
 * mirror it through their selected state.
 */
package com.alterix.module_self_support.module.pay.dialog

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.TextView

import com.tellebex.common_impl.providers.ImplTopActivityProvider
import com.tellebex.common_module.ui.window.BasePopupWindow
import com.tellebex.common_module.utils.Base64Utils
import com.tellebex.common_service.utils.RouteHandle
import com.alterix.common_res.R
import com.alterix.module_self_support.http.Http
import com.alterix.module_self_support.module.order_create.bean.PayInfoBean

import tellebex.common.api_client_lib.callback.context.PojoContextResponse

/**
 * 选择支付类型弹窗
 */

class PayChooseWindow(context: Context) : BasePopupWindow(context, R.layout.common_res_dialog_pay_choose) {

    /**
     * choosePay keeps this value and the rows' selected flags in step, so set it through choosePay
     * rather than directly.
     */
    var payType:Int = TYPE_WEIXIN
    var orderId: String? = null
    var price: String? = null

    companion object {
        var TYPE_WEIXIN:Int = 1
        var TYPE_ALIPAY:Int = 2
    }

    init {
        findViewById<View>(R.id.pay_alipay_rel).setOnClickListener {
            choosePay(TYPE_ALIPAY)
        }

        findViewById<View>(R.id.pay_weixin_rel).setOnClickListener {
            choosePay(TYPE_WEIXIN)
        }

        findViewById<View>(R.id.pay_btn).setOnClickListener {
            requestPay(payType)
        }

        findViewById<View>(R.id.dialog_close).setOnClickListener {
            dismiss()
        }

        // Marks the default row as selected, which the field initializer alone would not do for
        // the views.
        choosePay(TYPE_WEIXIN)
    }

    private fun choosePay(type: Int) {
        payType = type
        findViewById<View>(R.id.pay_weixin_rel).isSelected = (type == TYPE_WEIXIN)
        findViewById<View>(R.id.pay_alipay_rel).isSelected = (type == TYPE_ALIPAY)
    }

    /**
     * Any type value other than the two constants does nothing.
     */
    private fun requestPay(type: Int) {
        if (type == TYPE_ALIPAY) {
            getPayInfo(orderId, TYPE_ALIPAY, price)
        } else if (type == TYPE_WEIXIN) {
            getPayInfo(orderId, TYPE_WEIXIN, price)
        }
    }

    /**
     * 获取支付订单信息
     */
    private fun getPayInfo(akcIds: String?, type: Int, price: String?) {
        Http.getAkcPayInfo(akcIds, type).execute(object: PojoContextResponse<PayInfoBean?>(ImplTopActivityProvider.getTopActivity(),
            true) {
            // goPayOrder receives whatever pojo arrives here, so its fields are read with safe
            // calls.
            override fun onResponsePojo(code: Int, pojo: PayInfoBean?) {
                goPayOrder(akcIds, pojo, type, price)
            }
        })
    }

    /**
     * 调用支付页
     */
    fun goPayOrder(akcIds: String?, payInfoBean: PayInfoBean?, type: Int, price: String?) {
        // This matches the raw values 1 and 2, which are the initial values of TYPE_WEIXIN and
        // TYPE_ALIPAY; any other value routes nowhere.
        when (type) {
            1 ->
                //调起微信支付
                RouteHandle.handle("/event_pay/jump?payType=wxpay&price=$price&orderId=$akcIds&timestamp=${payInfoBean?.timestamp}&appid=${payInfoBean?.appid}&sign=${payInfoBean?.sign}&partnerid=${payInfoBean?.partnerid}&noncestr=${payInfoBean?.noncestr}&prepayid=${payInfoBean?.prepayid}")
            2 ->
                //调起支付宝支付
                RouteHandle.handle("/event_pay/jump?payType=alipay&price=$price&orderId=$akcIds&payParams=${Uri.encode(Base64Utils.encode(payInfoBean?.body))}")
        }
    }

    /**
     * BasePopupWindow uses this and getContainer to find the shadow and content views in this
     * layout.
     */
    override fun getBackgroundShadow(): View? {
        return findViewById(R.id.base_shadow)
    }

    override fun getContainer(): View? {
        return findViewById(R.id.base_container)
    }

    /**
     * 展示订单总价
     */

    fun showPrice(price: String?, orderId: String?) {
        val tvprice = findViewById<TextView>(R.id.tv_price)
        tvprice.text = price
        this.orderId = orderId
        this.price = price
    }

}
