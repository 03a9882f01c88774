/*
 * Tears down a view tree. destroyView clears the drawables of ImageViews and recursively empties
 * ViewGroups. destroyViewListener detaches background drawable callbacks, running animations and
 * click listeners throughout the tree.
 */
package com.tellebex.common_module.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

public class ViewDestroy {

    public static void destroyView(View view) {
        if (view != null) {
            if (view instanceof ImageView) {
                ImageView imgv = (ImageView) view;
                imgv.setImageDrawable(null);
            } else if (view instanceof ViewGroup) {
                if (view instanceof AdapterView) {
                    // AdapterView throws UnsupportedOperationException from removeAllViews, so its
                    // subtree is left untouched.
                    return;
                }
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    View childView = ((ViewGroup) view).getChildAt(i);
                    destroyView(childView);
                }
                ((ViewGroup) view).removeAllViews();
            }
        }
    }

    public static void destroyViewListener(View view) {
        if (view == null) {
            return;
        }

        if (view.getBackground() != null) {
            // Clearing the callback stops the background drawable from referring back to this
            // view.
            view.getBackground().setCallback(null);
        }

        if (view.getAnimation() != null) {
            view.clearAnimation();
        }

        // AdapterView rejects setOnClickListener with an exception, so only its item-click
        // listener is cleared, and its children are not visited.
        if (view instanceof AdapterView) {
            AdapterView parent = (AdapterView) view;
            if (parent.getOnItemClickListener() != null) {
                parent.setOnItemClickListener(null);
            }

        } else {
            if (view.isClickable()) {
                view.setOnClickListener(null);
            }
            if (view.isLongClickable()) {
                view.setOnLongClickListener(null);
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    View childView = ((ViewGroup) view).getChildAt(i);
                    destroyViewListener(childView);
                }
            }
        }
    }
}
