/*
 * Supplies drawables for img tags in Html.fromHtml. Each call returns an empty LevelListDrawable
 * at once and asks ImageLoader for the bitmap. When a non-empty bitmap arrives it is added as
 * level 1, sized 12x12 dp and selected, and the TextView's own text is set again so it redraws
 * with the image. The TextView is held weakly, so a released view is skipped.
 */
package com.tellebex.module_hand_friends.module.hand_friends.adapter;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import tellebex.common.imageloader.glide.ImageLoader;
import tellebex.common.util_lib.device.DensityUtil;

public class MImageGetter implements Html.ImageGetter {
    private WeakReference<TextView> textReference;

    public MImageGetter(TextView textView) {
        textReference = new WeakReference<>(textView);
    }

    @Override
    public Drawable getDrawable(String source) {
        final LevelListDrawable levelListDrawable = new LevelListDrawable();
        ImageLoader.getInstance().loadBitmap(source, bitmap -> {
            if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) return;
            BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
            levelListDrawable.addLevel(1, 1, bitmapDrawable);
            levelListDrawable.setBounds(0, 0, DensityUtil.dip2px(12), DensityUtil.dip2px(12));
            //显示图片
            levelListDrawable.setLevel(1);
            // 此处为了刷新textview.
            if (textReference.get() != null) {
                CharSequence text = textReference.get().getText();
                textReference.get().setText(text);
            }
        });

        return levelListDrawable;
    }
}
