/*
 * Holds one process-wide ImageLoader that forwards every display, bitmap and URL-montage call
 * unchanged to an ImageLoaderForGlideImpl. The impl is created together with the instance, and
 * getInstance is the only way to reach it. Every caller therefore shares that impl, including any
 * UrlMontage passed through setUrlMontage.
 */
package tellebex.common.imageloader.glide;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import tellebex.common.imageloader.glide.callback.BitmapLoadCallback;
import tellebex.common.imageloader.glide.callback.DrawableLoadedCallback;
import tellebex.common.imageloader.glide.impl.ImageLoaderCommonFunc;
import tellebex.common.imageloader.glide.impl.ImageLoaderForGlideImpl;
import tellebex.common.imageloader.glide.joint.UrlMontage;
import tellebex.common.imageloader.glide.options.Options;

public class ImageLoader implements ImageLoaderCommonFunc {

    /**
     * volatile makes the instance written by the first call visible to threads that read it later.
     */
    private static volatile ImageLoader loader = null;

    /**
     * Nothing in this class reassigns it, so it stays fixed for the life of the instance.
     */
    private ImageLoaderCommonFunc impl = new ImageLoaderForGlideImpl();

    private ImageLoader() {
        // do nothing
    }

    /**
     * The method is itself synchronized, so each call takes the class lock; the first call creates
     * the instance and every later one returns it.
     */
    public static synchronized ImageLoader getInstance() {
        if (loader == null) {
            synchronized (ImageLoader.class) {
                if (loader == null) {
                    loader = new ImageLoader();
                }
            }
        }
        return loader;
    }

    @Override
    public void displayImage(ImageView imageView, String url) {
        impl.displayImage(imageView, url);
    }

    @Override
    public void displayImage(ImageView imageView, String url, int defaultResourceId) {
        impl.displayImage(imageView, url, defaultResourceId);
    }

    /**
     * The callback may be null, as marked, and is passed on as given.
     */
    @Override
    public void displayImage(ImageView imageView, String url, int defaultResourceId,
                             @Nullable DrawableLoadedCallback callback) {
        impl.displayImage(imageView, url, defaultResourceId, callback);
    }

    @Override
    public void displayImage(ImageView imageView, String url, Options options) {
        impl.displayImage(imageView, url, options);
    }

    @Override
    public void displayImage(ImageView imageView, String url, Options options,
                             @Nullable DrawableLoadedCallback callback) {
        impl.displayImage(imageView, url, options, callback);
    }

    @Override
    public Bitmap loadBitmap(String url) {
        return impl.loadBitmap(url);
    }

    @Override
    public void loadBitmap(String url, BitmapLoadCallback callback) {
        impl.loadBitmap(url, callback);
    }

    /**
     * Passes the montage to the same impl that every caller uses.
     */
    @Override
    public void setUrlMontage(UrlMontage urlMontage) {
        impl.setUrlMontage(urlMontage);
    }
}
