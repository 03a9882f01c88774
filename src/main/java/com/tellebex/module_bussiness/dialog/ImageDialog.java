/*
 * A dialog built around a single ImageView created in code, with no layout file.
 */
package com.tellebex.module_bussiness.dialog;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.tellebex.common_module.ui.window.BaseDialog;

/**
 * A dialog that shows one picture and closes when it is tapped.
 */
public class ImageDialog extends BaseDialog {
    private final ImageView imageView;

    public ImageDialog(@NonNull Context context) {
        super(context);
        imageView = new ImageView(context);
        // Adjusting view bounds keeps the picture's aspect ratio when it is scaled to fit.
        imageView.setAdjustViewBounds(true);
        imageView.setOnClickListener(v -> dismiss());
        setContentView(imageView);
    }

    /**
     * Returns this so the setter can be chained.
     */
    public ImageDialog setImageResource(@DrawableRes int resId) {
        imageView.setImageResource(resId);
        return this;
    }
}
