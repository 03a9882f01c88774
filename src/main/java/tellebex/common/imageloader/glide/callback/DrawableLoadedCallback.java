/*
 * Callback interface that receives the drawable shown by a display request.
 */
package tellebex.common.imageloader.glide.callback;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

/**
 * Told the outcome of an image display: the loaded drawable, or null when loading failed.
 */
public interface DrawableLoadedCallback {

    /**
     * In ImageLoaderForGlideImpl, url is the address the caller passed, before any UrlMontage
     * rewrite.
     */
    void onDrawableLoaded(String url, @Nullable Drawable drawable);
}
