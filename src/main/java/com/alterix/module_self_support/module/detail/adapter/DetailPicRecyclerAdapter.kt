/*
 * Shows at most fifteen picture URLs as images, each loaded as a bitmap through GlideApp. When a
 * bitmap arrives, its height-to-width ratio is passed to ViewUtils.setViewRatioBaseWidth for the
 * row's pic view before Glide displays it.
 */
package com.alterix.module_self_support.module.detail.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.tellebex.common_module.helper.ViewHolder
import com.tellebex.common_module.utils.ViewUtils
import com.alterix.module_self_support.R

import tellebex.common.imageloader.glide.GlideApp
import tellebex.common.simplify.adapter.BaseRecyclerAdapter

/**
 *  <p>
 *  商品详情图片适配器
 * </p>
 */

class DetailPicRecyclerAdapter(context: Context) : BaseRecyclerAdapter<String>(context) {
    override fun getItemCount(): Int {
        // Caps rows at 15: a base count of 20 gives 15, while 8 stays 8.
        return super.getItemCount().coerceAtMost(15)
    }

    override fun newView(context: Context, viewGroup: ViewGroup, position: Int): View {
        // attachToRoot is false because RecyclerView attaches rows itself.
        return LayoutInflater
            .from(context)
            .inflate(R.layout.module_self_support_item_detail_pic_item, viewGroup, false)
    }

    override fun bindView(viewHolder: RecyclerView.ViewHolder, position: Int, picUrl: String) {
        val holder = ViewHolder.getHolder(viewHolder.itemView)
        GlideApp.with(context)
            .asBitmap()
            .load(picUrl)
            .addListener(object : RequestListener<Bitmap> {
                override fun onResourceReady(resource: Bitmap?, model: Any, target: Target<Bitmap>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    // The width check avoids dividing by zero, and 1f forces float division: a
                    // 750x1000 bitmap gives 1.333, not 1.
                    if (resource != null && resource.width > 0) {
                        ViewUtils.setViewRatioBaseWidth(holder[R.id.pic], 1f * resource.height / resource.width)
                    }
                    // Returning false lets Glide go on to put the bitmap into the pic view.
                    return false
                }

                override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                    // False leaves failure handling to Glide.
                    return false
                }
            })
            .into(holder.get<View>(R.id.pic) as ImageView)

    }
}
