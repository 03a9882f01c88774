/*
 * Binds picture URLs to image rows, loading each one through Glide as a bitmap and resizing its
 * ImageView to the bitmap's aspect ratio once it arrives; no more than 15 rows are shown.
 */
package com.tellebex.module_bussiness.module.product_detail.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pribenix.module_bussiness.R;
import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.utils.ViewUtils;

import tellebex.common.imageloader.glide.GlideApp;
import tellebex.common.simplify.adapter.BaseRecyclerAdapter;

public class DetailPicRecyclerAdapter extends BaseRecyclerAdapter<String> {

    public DetailPicRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.module_bussiness_item_detail_pic_item, parent, false);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder1, int position, String picUrl) {
        final ViewHolder holder = ViewHolder.getHolder(holder1.itemView);
        GlideApp.with(getContext()).asBitmap().load(picUrl).addListener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                // The ratio is height over width, so a 600x900 bitmap gives 1.5 and the view's
                // height becomes 1.5 times its width. The width check keeps the division off a
                // zero width.
                if (resource != null) {
                    if (resource.getWidth() > 0) {
                        ViewUtils.setViewRatioBaseWidth(holder.get(R.id.pic),
                                resource.getHeight() * 1F / resource.getWidth());
                    }
                }
                // Returning false in both callbacks lets Glide go on to put the bitmap, or its
                // error handling, into the ImageView target as usual.
                return false;
            }
        }).into((ImageView) holder.get(R.id.pic));
    }

    @Override
    public int getItemCount() {
        // Caps the rows at 15 whatever the number of URLs held: 8 URLs give 8 rows, 20 give 15.
        return Math.min(15, super.getItemCount());
    }
}
