/*
 * Image view for one grid cell that remembers the last url it was given and loads through
 * ImageLoader, with a default placeholder, only when the url changes.
 */
package com.tellebex.common_module.ui.grid;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;

import com.tellebex.common_module.R;

import tellebex.common.imageloader.glide.ImageLoader;

/**
 * 九宫格中的单张图片
 */
public class NineImageView extends AppCompatImageView {

    private String url;

    public NineImageView(Context context) {
        super(context);
    }

    /**
     * NineGridlayout sets the url on every layout pass, so the same url is not loaded again.
     */
    public void setImageUrl(String url) {
        // TextUtils.equals treats two nulls as equal, so a first call with null loads nothing.
        if (TextUtils.equals(this.url, url)) {
            return;
        }
        this.url = url;
        ImageLoader.getInstance().displayImage(this, url, R.drawable.lb_cm_default_image);
    }
}
