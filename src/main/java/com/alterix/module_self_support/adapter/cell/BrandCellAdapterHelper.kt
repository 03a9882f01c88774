/*
 * Binds one brand entry: logo, name, product count, lowest price, a horizontal strip of that
 * brand's products, a countdown to its end time and a share button. Tapping a product opens goods
 * detail. Tapping share opens BrandShareDialog, or the login page when no user is logged in.
 * Tapping the card opens brand detail with id, akcId and the whole BrandGoodsVo. The inner
 * RecyclerView is set up once per inflated view, and only its data is replaced on later binds.
 */
package com.alterix.module_self_support.adapter.cell

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.tellebex.common_impl.providers.ImplTopActivityProvider
import com.tellebex.common_impl.utils.UserUtils
import com.tellebex.common_module.helper.ViewHolder
import com.alterix.module_self_support.R
import com.alterix.module_self_support.adapter.BrandCellGoodsAdapter
import com.alterix.module_self_support.bean.BrandGoodsVo
import com.alterix.module_self_support.dialog.BrandShareDialog
import com.alterix.module_self_support.ui.CountDownView
import tellebex.common.simplify.adapter.multi.BaseMultiAdapter
import tellebex.common.simplify.adapter.multi.IAdapterHelper

// 自营品牌
class BrandCellAdapterHelper : IAdapterHelper<BrandGoodsVo> {
    override fun newView(context: Context, viewGroup: ViewGroup, viewType: Int): View = LayoutInflater.from(context).inflate(R.layout.module_self_support_item_brand_cell, viewGroup, false)

    @SuppressLint("ClickableViewAccessibility")
    override fun bindView(view: View, pos: Int, brandGoodsVo: BrandGoodsVo?) {
        val holder = ViewHolder.getHolder(view)
        val recyclerView = holder.getView(R.id.recycler_view) as RecyclerView
        // A recycled item view keeps its LinearLayoutManager and BrandCellGoodsAdapter, so only
        // the first bind of a view creates them.
        if (recyclerView.layoutManager == null || recyclerView.adapter == null) {
            recyclerView.layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
            recyclerView.adapter = BrandCellGoodsAdapter(view.context)
        }
        (recyclerView.adapter as BrandCellGoodsAdapter).setCollection(brandGoodsVo?.products)
        (recyclerView.adapter as BrandCellGoodsAdapter).setItemClickListener { _, product ->
            ARouter.getInstance().build("/self_support/goods_detail").withString("id", product?.id).navigation()
        }

        holder.loadImage(R.id.goods_brand_icon, brandGoodsVo?.brandLogoUrl)
        holder.setText(R.id.goods_brand_name, brandGoodsVo?.brand)
        holder.setText(R.id.tag1, "共${brandGoodsVo?.total}款")
        holder.setText(R.id.tag2, "低至${brandGoodsVo?.minPrice}元")
        // Listeners are set again on every bind so that they capture the current brandGoodsVo
        // rather than one from an earlier position.
        holder.setClickListener(R.id.goods_share_btn, View.OnClickListener {
            if (!UserUtils.isLogin()) {
                ARouter.getInstance().build("/login/page").navigation()
            } else {
                // If no top activity is available, the tap does nothing.
                ImplTopActivityProvider.getTopActivity()?.let {
                    BrandShareDialog(it).setData(brandGoodsVo).showPopupWindow()
                }
            }
        })

        // The nullable cast allows a layout without the countdown view, and a missing endTime
        // starts the countdown from 0.
        val countDownView = holder.getView(R.id.count_down_view) as CountDownView?
        countDownView?.startCountDown(brandGoodsVo?.endTime ?: 0)

        holder.setClickListener(View.OnClickListener {
            ARouter.getInstance().build("/self_support/brand_detail")
                .withString("id", "${brandGoodsVo?.id}")
                .withString("akcId", "${brandGoodsVo?.akcId}")
                .withSerializable("brandGoodsVo",brandGoodsVo)
                .navigation()

        })


    }

    override fun changeObject(elements: Any): BrandGoodsVo? = elements as BrandGoodsVo

    override fun viewType(): Int = Types.TYPE_BRAND_CELL

    override fun bindMultiAdapter(baseMultiAdapter: BaseMultiAdapter<*>) {
    }
}
