/*
 * RecyclerView adapter that shows invite posters, each with a QR code drawn on top. For every
 * bound row, the poster is loaded and merged with mergeBitmap on an IO thread, and the result is
 * posted back on the main thread. A per-bind token stored in the row's tag keeps an old result
 * from landing in a row that has since been rebound.
 */
package com.alterix.module_my.module.invite.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.utils.CodeUtils;
import com.alterix.module_my.R;
import com.alterix.module_my.bean.PosterVo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import tellebex.common.imageloader.glide.ImageLoader;
import tellebex.common.simplify.adapter.BaseRecyclerAdapter;
import tellebex.common.util_lib.java.TextUtil;

public class InvitePicAdapter extends BaseRecyclerAdapter<PosterVo> {
    public InvitePicAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, ViewGroup viewGroup, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.module_my_item_invite_pic_item, viewGroup, false);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder viewHolder, int position, PosterVo posterVo) {
        ViewHolder holder = ViewHolder.getHolder(viewHolder.itemView);
        // A fresh object each bind means only the most recent bind's result can match the tag
        // checked in onNext.
        final Object loadToken = new Object();
        viewHolder.itemView.setTag(R.id.pic, loadToken);
        // ImageLoader.loadBitmap and the QR drawing run on Schedulers.io(), which keeps that work
        // off the main thread; only the image set happens on the main thread.
        Observable.just(1)
                .map(integer -> mergeBitmap(ImageLoader.getInstance().loadBitmap(posterVo.url), posterVo.qrContent))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        // The result can arrive after the context is gone or after the row was
                        // rebound to another poster; in both cases the image is not set.
                        if (getContext() != null && viewHolder.itemView.getTag(R.id.pic) == loadToken)
                            holder.loadImage(R.id.pic, bitmap);
                    }

                    // On failure nothing is set, so the row keeps whatever image it showed before.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * 合并
     */
    public static Bitmap mergeBitmap(Bitmap bitmap, String qrContent) {
        // Without a source image or QR text, the source is returned unchanged and no QR is drawn.
        if (bitmap == null || TextUtil.isEmpty(qrContent)) {
            return bitmap;
        }

        int with = bitmap.getWidth();

        // QR size and bottom margin scale with the image width relative to 1125. For a 750-wide
        // image, scale is about 0.667, giving a 290-pixel QR placed 152 pixels above the bottom.
        float scale = with / 1125f;

        int QRWidth = (int) (435 * scale);

        int QRMarginBottom = (int) (228 * scale);

        Bitmap qRCode = CodeUtils.createCode(qrContent, QRWidth, QRWidth);

        if (qRCode == null) return bitmap;
        Bitmap newBitmap =
                Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());

        // Centred horizontally, with the QR's bottom edge QRMarginBottom above the image's bottom
        // edge.
        int left = (with - qRCode.getWidth()) / 2;

        int top = bitmap.getHeight() - qRCode.getHeight() - QRMarginBottom;

        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(bitmap, new Matrix(), null);
        canvas.drawBitmap(qRCode, left, top, null);

        // The QR pixels are already drawn into newBitmap, so the QR bitmap can be freed here.
        qRCode.recycle();

        return newBitmap;
    }
}
