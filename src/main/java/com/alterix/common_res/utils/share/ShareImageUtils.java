/*
 * Renders a view into a Bitmap through its drawing cache, optionally over a solid background color
 * that is applied only for the capture.
 */
package com.alterix.common_res.utils.share;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

public class ShareImageUtils {
    public static Bitmap getBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(
                View.DRAWING_CACHE_QUALITY_HIGH);
        view.buildDrawingCache();
        Bitmap drawingCache = view.getDrawingCache();
        Bitmap bitmap = null;
        // Returns null when no usable cache was built; createBitmap makes a separate bitmap
        // because the cache is destroyed just below.
        if (drawingCache != null && !drawingCache.isRecycled()) {
            bitmap = Bitmap.createBitmap(drawingCache);
            bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    public static Bitmap getBitmap(View view,int bgColor) {
        Drawable background = view.getBackground();
        // The view's own background drawable is put back after the capture, whatever it was.
        view.setBackgroundColor(bgColor);
        Bitmap bitmap = getBitmap(view);
        view.setBackground(background);
        return bitmap;
    }
}
