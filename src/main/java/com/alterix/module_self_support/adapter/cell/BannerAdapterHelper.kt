/*
 * Binds a list of BannerVo into a carousel row of the multi-type list. Each bind first asks a
 * DataChecker whether this view already holds the same list, and stops early if so. Otherwise it
 * sets up the BannerView and routes each tap through RouteHandle using that banner's click value.
 */
package com.alterix.module_self_support.adapter.cell

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.tellebex.common_module.helper.ViewHolder
import com.tellebex.common_module.soso.DataChecker
import com.tellebex.common_module.ui.banner.BannerView
import com.alterix.common_res.utils.bean.BannerVo
import com.alterix.module_self_support.R
import com.tellebex.common_service.utils.RouteHandle
import tellebex.common.simplify.adapter.multi.BaseMultiAdapter
import tellebex.common.simplify.adapter.multi.IAdapterHelper

/**
 * 自营轮播adapter
 */
class BannerAdapterHelper : IAdapterHelper<List<BannerVo>> {
    /**
     * Entries are keyed by the item view's hashCode, so the cache follows the recycled view rather
     * than the adapter position.
     */
    private val dataChecker = DataChecker()

    override fun newView(context: Context, viewGroup: ViewGroup, viewType: Int): View =
        LayoutInflater.from(context)
            .inflate(R.layout.module_self_support_item_home_adapter_banner_item, viewGroup, false)

    @Suppress("UNCHECKED_CAST")
    override fun changeObject(elements: Any?): List<BannerVo>? {
        // Only the List type is checked at runtime, so entries that are not BannerVo fail later,
        // when the banner reads them.
        return elements as List<BannerVo>?
    }

    override fun viewType(): Int = Types.TYPE_BANNER

    override fun bindView(view: View, pos: Int, data: List<BannerVo>?) {
        // 如果数据都一样，则不进行赋值
        if (dataChecker.isCached(view.hashCode().toString(), data)) {
            return
        }
        val holder = ViewHolder.getHolder(view)
        val bannerView = holder.get<View>(R.id.banner_layout) as BannerView<BannerVo>
        val ratio = 0.37333333f
        bannerView.setRatio(ratio)
        bannerView.updateBanner(data, 5000)
        bannerView.setScaleType(ImageView.ScaleType.CENTER_CROP)
        bannerView.setClickBannerListener { _, vo ->
            // 跳转连接
            RouteHandle.handle(vo.click)
        }
    }

    override fun bindMultiAdapter(baseMultiAdapter: BaseMultiAdapter<*>) {
    }
}
