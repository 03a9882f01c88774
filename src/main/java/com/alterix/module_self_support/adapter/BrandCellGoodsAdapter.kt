/*
 * Binds one product into the item layout of the horizontal product strip inside a brand cell,
 * writing image, name, price, tag price and share earnings through ViewHolder.
 */
package com.alterix.module_self_support.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tellebex.common_module.helper.ViewHolder
import com.alterix.module_self_support.R
import com.alterix.module_self_support.bean.GoodsVo
import tellebex.common.simplify.adapter.BaseRecyclerAdapter

// 品牌馆商品列表适配器
class BrandCellGoodsAdapter(context: Context?)
    : BaseRecyclerAdapter<GoodsVo>(context) {

    override fun newView(context: Context, viewGroup: ViewGroup, viewType: Int): View = LayoutInflater.from(context).inflate(R.layout.module_self_support_item_brand_cell_goods_style3, viewGroup, false)

    /**
     * The product is read with safe calls, so a null product leaves fields unset, and inside the
     * string templates a null value prints as the text "null", e.g. "¥ null".
     */
    override fun bindView(viewHolder: RecyclerView.ViewHolder, position: Int, product: GoodsVo?) {
        val holder = ViewHolder.getHolder(viewHolder.itemView)

        holder.loadImage(R.id.goods_icon, product?.mainPic)
        holder.setText(R.id.goods_title, product?.name)
        holder.setText(R.id.goods_price, "¥ ${product?.price}")
        holder.setText(R.id.goods_origin_price, "¥ ${product?.tagPrice}")
        holder.setText(R.id.share_btn, "分享赚¥${product?.profit}")
    }

}
