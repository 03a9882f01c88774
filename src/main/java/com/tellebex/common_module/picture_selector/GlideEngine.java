/*
 * Adapts Glide to the EasyPhotos ImageEngine interface through one shared, lazily created
 * instance. The three load methods start asynchronous requests tied to the given Context and place
 * the result in the ImageView. getCacheBitmap instead blocks until a bitmap of the requested size
 * is ready.
 */
package com.tellebex.common_module.picture_selector;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * 加载图片框架
 */

public class GlideEngine implements ImageEngine {
    
    private static GlideEngine instance;
    
    private GlideEngine() {
    }
    
    /**
     * Double-checked creation: the outer test skips the lock once the instance exists, and the
     * inner test stops two racing threads from each building one.
     */
    public static GlideEngine getInstance() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }
    
    /**
     * 加载图片
     */
    @Override
    public void loadPhoto(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
        Glide.with(context)
                .load(uri)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }
    
    /**
     * 加载GIF图转化为Bitmap
     */
    @SuppressLint("CheckResult")
    @Override
    public void loadGifAsBitmap(@NonNull Context context, @NonNull Uri uriPath, @NonNull ImageView imageView) {
        // asBitmap makes Glide decode a GIF as a still image (its first frame), so no animation
        // plays and no cross-fade is applied.
        Glide.with(context)
                .asBitmap()
                .load(uriPath)
                .into(imageView);
    }
    
    /**
     * 加载GIF图
     */
    @SuppressLint("CheckResult")
    @Override
    public void loadGif(@NonNull Context context, @NonNull Uri uriPath, @NonNull ImageView imageView) {
        Glide.with(context)
                .asGif()
                .load(uriPath)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }
    
    /**
     * 获取图片的Bitmap
     */
    @Override
    public Bitmap getCacheBitmap(@NonNull final Context context, @NonNull Uri uriPath, int width, int height) throws Exception {
        // submit(width, height).get() waits on the calling thread for the decoded bitmap, so this
        // must be called off the main thread; load or decode failures surface as the thrown
        // exception.
        return Glide.with(context)
                .asBitmap()
                .load(uriPath)
                .submit(width, height)
                .get();
    }
    
}
