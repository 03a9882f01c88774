/*
 * Callback interface that receives a bitmap loaded without a view.
 */
package tellebex.common.imageloader.glide.callback;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

/**
 * Told the outcome of an asynchronous bitmap load: the bitmap, or null when loading failed.
 */
public interface BitmapLoadCallback {

    void onBitmapLoaded(@Nullable Bitmap bitmap);
}
