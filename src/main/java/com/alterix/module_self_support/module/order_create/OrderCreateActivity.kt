/*
 * Order confirmation screen for one goods item, reached at the route /self_support/order_create.
 * setView injects goodsDetail, shows the empty-address state and binds the product, while loadData
 * asks the presenter for the user's address. Setting an address triggers a freight request, and
 * updateFreight stores the freight and recomputes the total. The address list screen is opened
 * with request code 256, and its result comes back through onActivityResult into updateAddress.
 * The buy button passes goods, address, the SKU text, the count and the freight to
 * presenter.createOrder, and showPayPopWindow and setCreateOrderFail are the viewer callbacks for
 * the outcome.
 */
package com.alterix.module_self_support.module.order_create

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.tellebex.common_module.base.BaseBarActivity
import com.tellebex.common_module.helper.ViewHolder
import com.tellebex.common_module.ui.window.impl.MessageStyleDialog
import com.tellebex.common_service.utils.RouteHandle
import com.alterix.module_self_support.R
import com.alterix.module_self_support.module.address.bean.AddressVo
import com.alterix.module_self_support.module.address.bean.getFullAddress
import com.alterix.module_self_support.module.detail.bean.GoodsDetail
import com.alterix.module_self_support.module.detail.ui.CountAddView
import com.alterix.module_self_support.module.order_create.presenter.OrderCreatePresenter
import com.alterix.module_self_support.module.order_create.presenter.OrderCreateViewer
import kotlin.jvm.JvmField
import tellebex.base.framework.mvp.PresenterLifeCycle
import tellebex.common.util_lib.ToastUtil
import tellebex.common.util_lib.java.MathUtil

@Route(path = "/self_support/order_create")
class OrderCreateActivity : BaseBarActivity(), OrderCreateViewer {

    /**
     * Set by the generated injector when inject runs in setView; if it stays null, setProductInfo
     * returns at once and requestFreight never calls the presenter.
     */
    @Autowired(name = "goodsDetail")
    @JvmField
    var goodsDetail: GoodsDetail? = null

    @PresenterLifeCycle
    internal var presenter = OrderCreatePresenter(this)

    /**
     * Null until an address is set; while null, the buy button only shows a toast and
     * requestFreight does nothing.
     */
    var address: AddressVo? = null
    /**
     * Last freight received, with 0 shown as free shipping; updatePrice adds it once to the total.
     */
    var freight = 0f

    override fun getActivity(): Activity = this
    override fun getActionBarLayoutId(): Int = R.layout.lb_cm_default_bg_color_action_bar

    override fun setView(savedInstanceState: Bundle?) {
        setContentView(R.layout.module_self_support_activity_order_create)

        // Must run before setProductInfo below, which reads goodsDetail.
        ARouter.getInstance().inject(this)
        setTitle("确认订单")

        // 默认还没有选择地址时
        updateAddress(null)
        setProductInfo(goodsDetail)
    }

    override fun updateAddress(addressVo: AddressVo?) {
        address = addressVo
        // The null branch shows the placeholder, which opens the picker, and sends no freight
        // request, so freight keeps its previous value.
        if (addressVo == null) {
            findViewById<RelativeLayout>(R.id.layout_order_address_empty).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.layout_order_address).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.layout_order_address_empty)
                .setOnClickListener { chooseAddress() }
        } else {
            findViewById<RelativeLayout>(R.id.layout_order_address_empty).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.layout_order_address).visibility = View.VISIBLE
            findViewById<TextView>(R.id.order_user_phone).text = addressVo.receiverPhone
            findViewById<TextView>(R.id.order_user_name).text = addressVo.receiverName
            // The default tag appears only when isDefault is exactly the string "1".
            findViewById<TextView>(R.id.tv_default_tips).visibility =
                if (addressVo.isDefault == "1") View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.order_user_address).text = addressVo.getFullAddress()
            findViewById<RelativeLayout>(R.id.layout_order_address)
                .setOnClickListener { chooseAddress() }
            // Every non-null address re-requests freight for the current count.
            requestFreight()
        }
    }

    override fun updateFreight(price: Float?) {
        // A null price counts as 0, giving "快递 免邮"; the local val shadows the field, hence
        // this.freight.
        freight = price ?: 0f
        val freight = findViewById<TextView>(R.id.order_freight)
        freight.text = if (this.freight <= 0) "快递 免邮" else "运费 ${this.freight}"
        updatePrice()
    }

    private fun updatePrice() {
        val count = findViewById<CountAddView>(R.id.goods_count_add).count
        findViewById<TextView>(R.id.goods_num).text = "x$count"

        // 计算总的付款金额
        findViewById<TextView>(R.id.tv_goods_num_center).text = "共${count}件"
        findViewById<TextView>(R.id.tv_goods_num_bottom).text = "共${count}件"
        // The total is unit price times count plus freight, e.g. price "12.5", count 2 and freight
        // 6 give 31.00.
        val totalPrice = MathUtil.parseFloat(goodsDetail?.price) * count + freight
        val price = String.format("%.2f", totalPrice)
        findViewById<TextView>(R.id.tv_goods_pay_price).text = price
        findViewById<TextView>(R.id.order_pay_price).text = price
    }

    private fun requestFreight() {
        val data = goodsDetail ?: return
        val address = address ?: return
        presenter.requestFreight(data, address, findViewById<CountAddView>(R.id.goods_count_add).count)
    }

    override fun loadData() {
        presenter.getUserAddress()
    }

    /**
     * # 选择地址
     */
    private fun chooseAddress() {
        ARouter.getInstance().build("/self_support/address_list")
            .navigation(this, 256)
    }

    @SuppressLint("SetTextI18n")
    private fun setProductInfo(goods: GoodsDetail?) {
        if (goods == null) return
        bindView<View>(R.id.rootView, true)
        val holder = ViewHolder.getHolder(findViewById<View>(R.id.goods_layout))
        holder.loadImage(R.id.goods_pic, goods.mainPic, R.drawable.lb_cm_default_image)
        holder.setText(R.id.goods_name, goods.name)
        holder.setText(R.id.goods_price, "¥${goods.price}")

        // 数量变化
        findViewById<CountAddView>(R.id.goods_count_add).count = goods.goodsNum
        // 更新价格
        updatePrice()

        // Attribute values are joined with "/", and without a selected SKU the text is just the
        // label.
        val select = StringBuilder()
        for (i in 0 until (goods.selectSku?.attributeList?.size ?: 0)) {
            if (i != 0) select.append("/")
            select.append(goods.selectSku?.attributeList?.get(i)?.attributeValue)
        }
        holder.setText(R.id.tv_select_sku, "规格：$select")

        // A count change only requests freight, so count and total refresh when updateFreight
        // runs; with no address requestFreight returns early and they are not refreshed.
        findViewById<CountAddView>(R.id.goods_count_add).listener = object : CountAddView.OnCountChangeListener {
            override fun change(c: Int) {
                requestFreight()
            }
        }
        //立即购买
        findViewById<TextView>(R.id.buy_btn).setOnClickListener {
            if (address == null) {
                ToastUtil.showToast("请选择收货地址")
                return@setOnClickListener
            }
            // The SKU text was built once at bind time, and freight is the last value that
            // updateFreight stored.
            presenter.createOrder(
                goods,
                address,
                select.toString(),
                findViewById<CountAddView>(R.id.goods_count_add).count,
                freight
            )
        }
    }

    /**
     * # 展示支付的界面
     */
    override fun showPayPopWindow(akcIds: String?, price: String?) {
        // 这个是拼接的Path
        RouteHandle.handle("/event_pay/dialog?price=$price&orderId=$akcIds")
    }

    override fun setCreateOrderFail(errorMsg: String?) {
        MessageStyleDialog(activity).setMessage(errorMsg)
            .setSingleButton("确定", null).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the address picker's request code is handled; a result without an AddressVo under
        // "address", such as a cancel with no data, leaves the current address unchanged.
        if (requestCode == 256) {
            val obj = data?.extras?.getSerializable("address")
            if (obj is AddressVo) {
                updateAddress(obj)
            }
        }
    }

    override fun darkMode(): Boolean = true

}
