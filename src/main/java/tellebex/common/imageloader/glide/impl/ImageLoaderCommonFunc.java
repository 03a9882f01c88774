/*
 * Contract of the image loader: displayImage overloads load a URL into a view with optional
 * Options and a result callback, loadBitmap fetches a bitmap with or without blocking, and
 * setUrlMontage installs a rewrite applied to every URL first. The shorter overloads are expected
 * to fill in defaults and reach the fullest form.
 */
package tellebex.common.imageloader.glide.impl;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import tellebex.common.imageloader.glide.callback.BitmapLoadCallback;
import tellebex.common.imageloader.glide.callback.DrawableLoadedCallback;
import tellebex.common.imageloader.glide.joint.UrlMontage;
import tellebex.common.imageloader.glide.options.Options;

/**
 * Image loading operations offered by ImageLoader and carried out by an implementation.
 */
public interface ImageLoaderCommonFunc {

    /**
     * Shows the image with default Options: no placeholder, no fade, no shape and no fallback URL.
     */
    void displayImage(ImageView imageView, String url);

    /**
     * A defaultResourceId of 0 means no placeholder or error image.
     */
    void displayImage(ImageView imageView, String url, int defaultResourceId);

    void displayImage(ImageView imageView, String url, int defaultResourceId,
                      @Nullable DrawableLoadedCallback callback);

    void displayImage(ImageView imageView, String url, Options options);

    void displayImage(ImageView imageView, String url, Options options,
                      @Nullable DrawableLoadedCallback callback);

    /**
     * Blocks until the bitmap is loaded, so it must not be called on the main thread; null on failure.
     */
    Bitmap loadBitmap(String url);

    /**
     * Must be called on the main thread; the callback also runs there.
     */
    void loadBitmap(String url, BitmapLoadCallback callback);

    /**
     * Applies to every later load; passing null loads URLs unchanged.
     */
    void setUrlMontage(UrlMontage urlMontage);
}
