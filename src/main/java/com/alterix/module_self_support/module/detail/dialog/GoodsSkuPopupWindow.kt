/*
 * Shows a popup where the user picks a SKU and a quantity for one goods detail, then opens the
 * order-creation route. setGoodsDetail must run after construction. It fills the header views and
 * hands the detail's SKU array to SkuSelectScrollView. It also installs listeners that write the
 * chosen Sku and count back into the shared GoodsDetail. Closing through the icon or the shadow
 * dismisses the popup and clears selectSku, and the confirm button navigates only once a full SKU
 * is set.
 */
package com.alterix.module_self_support.module.detail.dialog

import android.content.Context
import android.graphics.Paint
import android.text.TextPaint
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.tellebex.common_module.helper.ViewHolder
import com.tellebex.common_module.ui.window.BasePopupWindow
import com.tellebex.common_module.ui.window.anim.AlphaAnimImpl
import com.alterix.module_self_support.R
import com.alterix.module_self_support.module.detail.bean.GoodsDetail
import com.alterix.module_self_support.module.detail.bean.Sku
import com.alterix.module_self_support.module.detail.bean.SkuAttribute
import com.alterix.module_self_support.module.detail.ui.CountAddView
import com.alterix.module_self_support.module.detail.ui.OnSkuListener
import com.alterix.module_self_support.module.detail.ui.SkuSelectScrollView
import tellebex.common.imageloader.glide.options.Options
import tellebex.common.util_lib.ToastUtil

/**
 * 选择sku规格
 */
class GoodsSkuPopupWindow(context: Context) : BasePopupWindow(
    context,
    R.layout.module_self_support_dialog_goods_sku_view
) {

    /**
     * Null until setGoodsDetail runs, so the close handlers' safe calls do nothing before then.
     */
    private var goodsDetail: GoodsDetail? = null

    init {
        // Clearing selectSku on close keeps a half-made choice from staying on the shared detail.
        findViewById<View>(R.id.iv_close).setOnClickListener {
            dismiss()
            goodsDetail?.selectSku = null
        }
        findViewById<View>(R.id.base_shadow).setOnClickListener {
            dismiss()
            goodsDetail?.selectSku = null
        }
        setShowAnim(AlphaAnimImpl(0f, 1f))
    }

    override fun getBackgroundShadow(): View {
        return findViewById(R.id.base_shadow)
    }

    override fun getContainer(): View {
        return findViewById(R.id.base_container)
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    fun setGoodsDetail(goodsDetail: GoodsDetail): GoodsSkuPopupWindow {
        this.goodsDetail = goodsDetail
        val holder = ViewHolder.getHolder(findViewById<View>(R.id.rel_dialog))
        holder.loadImage(R.id.iv_goods_detail, goodsDetail.mainPic, Options().setRoundedRadius(6))
        holder.setText(R.id.tv_goods_name, goodsDetail.name)
        holder.setText(R.id.tv_goods_price, goodsDetail.price)
        holder.setText(R.id.tv_goods_origin_price, "¥" + goodsDetail.tagPrice)
        val tv_goods_origin_price = holder.get<View>(R.id.tv_goods_origin_price) as TextView
        val paint: TextPaint = tv_goods_origin_price.paint
        // Assigning flags sets strike-through as the paint's flag set, crossing out the original
        // price.
        paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        holder.setText(R.id.tv_select_sku, "请选择：商品属性")

        // The !! throws if the layout has no sku_select_view.
        val view = holder.get<SkuSelectScrollView>(R.id.sku_select_view)!!
        // The sku list is not set if the detail has no akcProductDetail.
        goodsDetail.akcProductDetail?.let { view.skuList = it.skuArr }
        view.onSkuListener = object : OnSkuListener {
            override fun onUnselected(unselectedAttribute: SkuAttribute) {
                // 取消选择了某一项的属性
                changeSkuSelect()
                // Any deselection breaks a complete SKU, so the stored selection is dropped after
                // the label refresh.
                goodsDetail.selectSku = null
            }

            override fun onSelect(selectAttribute: SkuAttribute) {
                // 选择了某一项的属性
                changeSkuSelect()
            }

            override fun onSkuSelected(sku: Sku) {
                // A data-class copy is shallow, so the stored Sku still shares its attributeList
                // with the one passed in.
                goodsDetail.selectSku = sku.copy()
                changeSkuSelect()
            }

            private fun changeSkuSelect() {
                val builder = StringBuilder()
                val size = view.selectedAttributeList.size
                for (i in 0 until size) {
                    if (i != 0) {
                        builder.append("　")
                    }
                    builder.append(view.selectedAttributeList[i].attributeValue)
                }
                holder.setText(
                    R.id.tv_select_sku,
                    if (builder.toString().trim().isEmpty()) "请选择：商品属性" else "已选：$builder"
                )
            }
        }
        val countDownView = holder.get<CountAddView>(R.id.count_down_view)
        if (countDownView != null) {
            countDownView.listener = object : CountAddView.OnCountChangeListener {
                override fun change(count: Int) {
                    // Keeps goodsNum in step with each count change.
                    goodsDetail.goodsNum = count
                }
            }
        }

        holder.setClickListener(R.id.tv_sure, View.OnClickListener {
            if (goodsDetail.selectSku == null) {
                ToastUtil.showToast("请选择商品属性")
            } else {
                // Reads the count again at confirm time, so goodsNum matches the view even if no
                // change event fired.
                goodsDetail.goodsNum = countDownView.count
                // Passes the whole GoodsDetail, including selectSku and goodsNum, as the
                // Serializable extra "goodsDetail".
                ARouter.getInstance().build("/self_support/order_create")
                    .withSerializable("goodsDetail", goodsDetail)
                    .navigation()
            }
        })
        return this
    }
}
