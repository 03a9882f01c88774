/*
 * Binds one product into a two-column grid cell. It uses the shared multi-type adapter to decide
 * whether the cell sits in the left or right column. bindMultiAdapter stores that adapter, and
 * isPositionLeft reads view types from it. The column decides which side gets the outer padding.
 * Tapping the cell opens goods detail by product id.
 */
package com.alterix.module_self_support.adapter.cell

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.tellebex.common_module.helper.ViewHolder
import com.tellebex.common_module.utils.SpanUtils
import com.alterix.module_self_support.R
import com.alterix.module_self_support.bean.GoodsVo
import tellebex.common.simplify.adapter.multi.BaseMultiAdapter
import tellebex.common.simplify.adapter.multi.IAdapterHelper
import tellebex.common.util_lib.device.DensityUtil

class GoodsCellAdapterHelper : IAdapterHelper<GoodsVo> {

    private var baseMultiAdapter: BaseMultiAdapter<*>? = null

    /**
     * 单位 DP
     */
    var paddingLeftAndRight = 12

    override fun newView(context: Context, viewGroup: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(context).inflate(R.layout.module_self_support_item_grid_goods, viewGroup, false)
    }

    override fun bindView(view: View, pos: Int, goodsVo: GoodsVo?) {
        val holder = ViewHolder.getHolder(view)
        holder.loadImage(R.id.goods_icon, goodsVo?.mainPic)
        holder.setText(R.id.goods_name, goodsVo?.name)
        // The 0..1 range passed covers only the leading ¥ of the price text.
        holder.setText(R.id.goods_price, SpanUtils.spanFontSize("¥ ${goodsVo?.price}", 0, 1, 13))
        holder.setText(R.id.goods_origin_price, "¥${goodsVo?.tagPrice}")
        val originPriceTV = holder.getView(R.id.goods_origin_price) as TextView
        // OR-ing the flag keeps the other paint flags and changes nothing when a recycled view
        // already has it.
        originPriceTV.paintFlags = originPriceTV.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        holder.setText(R.id.goods_discount, "${goodsVo?.discounts}折")
        holder.setText(R.id.share_btn, "分享赚¥${goodsVo?.profit}")
        holder.setClickListener(View.OnClickListener {
            ARouter.getInstance().build("/self_support/goods_detail").withString("id", goodsVo?.id).navigation()
        })

        // The outer edge gets paddingLeftAndRight dp and the inner edge 2.5 dp, so two
        // neighbouring cells leave 5 dp between them, and every cell has 5 dp of bottom padding.
        if (isPositionLeft(pos)) {
            view.setPadding(
                DensityUtil.dip2px(paddingLeftAndRight * 1f),
                0,
                DensityUtil.dip2px(2.5f),
                DensityUtil.dip2px(5f)
            )
        } else {
            view.setPadding(
                DensityUtil.dip2px(2.5f), 0,
                DensityUtil.dip2px(paddingLeftAndRight * 1f),
                DensityUtil.dip2px(5f)
            )
        }
    }

    override fun changeObject(elements: Any?): GoodsVo? {
        return elements as GoodsVo?
    }

    override fun viewType(): Int = Types.TYPE_GOOD_CELL

    override fun bindMultiAdapter(baseMultiAdapter: BaseMultiAdapter<*>) {
        this.baseMultiAdapter = baseMultiAdapter
    }

    // 是否为左边
    private fun isPositionLeft(position: Int): Boolean {
        // 第一个商品格子的位置，找不到时为 0
        var index = 0
        // Scans from 0 up to position for the first goods-cell type. With a banner at 0, a brand
        // at 1 and goods from 2, position 2 gives offset 0 (left), 3 gives 1 (right) and 4 gives 2
        // (left). Without a stored adapter, index stays 0 and the absolute position decides.
        if (position >= 0) {
            for (i in 0..position) {
                if (baseMultiAdapter?.getItemViewType(i) == viewType()) {
                    index = i
                    break
                }
            }
        }
        // 判断是否是偶数，因为是两列显示
        return (position - index) % 2 == 0
    }
}
