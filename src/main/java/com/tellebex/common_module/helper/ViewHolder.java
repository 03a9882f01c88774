/*
 * Caches child-view lookups for one root view and offers chained setters that quietly skip a view
 * that is missing or of the wrong type. The holder is stored as the root view's tag, so getHolder
 * on the same view returns the same instance and cache. A null activity, fragment or view yields a
 * holder with no itemView, on which every lookup returns null and every setter does nothing.
 */
package com.tellebex.common_module.helper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.tellebex.common_module.utils.CheckUtils;

import tellebex.common.imageloader.glide.ImageLoader;
import tellebex.common.imageloader.glide.options.Options;
import tellebex.common.ui_lib.widget.delegate.ClickDelegate;

public class ViewHolder {

    public View itemView;

    /**
     * Lookup cache keyed by view id.
     */
    private SparseArray<View> viewMap = new SparseArray<>();

    private ViewHolder(View view) {
        if (view != null) {
            this.itemView = view;
            // Overwrites any tag the view already had.
            this.itemView.setTag(this);
        }
    }

    /**
     * The root view's tag still points to this holder, so a later getHolder on that view returns
     * this emptied holder, which finds nothing.
     */
    public void clear() {
        viewMap.clear();
        itemView = null;
    }

    public static ViewHolder getHolder(@Nullable Activity activity) {
        if (activity == null)
            return new ViewHolder(null);
        // Uses the activity's content frame as the root, covering its whole layout.
        return getHolder(activity.findViewById(android.R.id.content));
    }

    public static ViewHolder getHolder(@Nullable Fragment fragment) {
        if (fragment == null)
            return new ViewHolder(null);
        // getView is null before the fragment's view exists or after it is destroyed, giving an
        // empty holder.
        return getHolder(fragment.getView());
    }

    public static ViewHolder getHolder(@Nullable View view) {
        if (view == null)
            return new ViewHolder(null);
        Object tag = view.getTag();
        if (tag instanceof ViewHolder) {
            return (ViewHolder) tag;
        }
        return new ViewHolder(view);
    }

    /**
     * The cast is unchecked: asking for the wrong type throws ClassCastException at the caller.
     */
    public <T extends View> T get(@IdRes int viewId) {
        View view = viewMap.get(viewId);
        if (view == null && itemView != null) {
            view = itemView.findViewById(viewId);
            // A missing id stores null, so it is searched again on each call.
            viewMap.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * The first id goes through the cache, and each later one is searched inside the previous
     * result without caching; for example getView(A, B) finds B inside A. No ids gives null.
     */
    public <T extends View> T getView(@IdRes int... viewId) {
        if (viewId.length == 0)
            return null;

        View view = get(viewId[0]);
        for (int i = 1; i < viewId.length; i++) {
            if (view != null) {
                view = view.findViewById(viewId[i]);
            }
        }
        return (T) view;
    }

    public ViewHolder setText(@IdRes int viewId, CharSequence value) {
        View view = get(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setText(value);
        }
        return this;
    }

    public ViewHolder setText(@IdRes int viewId, @StringRes int value) {
        View view = get(viewId);
        if (view instanceof TextView) {
            // Resource id 0 clears the text instead of looking up a string that does not exist.
            if (value == 0) {
                ((TextView) view).setText("");
                return this;
            }
            ((TextView) view).setText(value);
        }
        return this;
    }

    public ViewHolder setTextColor(@IdRes int viewId, int color) {
        View view = get(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        }
        return this;
    }

    /**
     * TextView.setTextSize(float) reads the value in sp units.
     */
    public ViewHolder setTextSize(@IdRes int viewId, int dpSize) {
        View view = get(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setTextSize(dpSize);
        }
        return this;
    }

    public ViewHolder setImageResource(@IdRes int viewId, @DrawableRes int imgResId) {
        View view = get(viewId);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(imgResId);
        } else if (view != null) {
            // A view that is not an ImageView gets the drawable as its background instead.
            view.setBackgroundResource(imgResId);
        }
        return this;
    }

    public ViewHolder setVisible(@IdRes int viewId, boolean visible) {
        View view = get(viewId);
        if (view != null) {
            // Hiding uses GONE, so the view also gives up its layout space.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public ViewHolder setEnable(@IdRes int viewId, boolean enable) {
        View view = get(viewId);
        if (view != null) {
            view.setEnabled(enable);
        }
        return this;
    }

    public ViewHolder setSelected(@IdRes int viewId, boolean enable) {
        View view = get(viewId);
        if (view != null) {
            view.setSelected(enable);
        }
        return this;
    }

    public ViewHolder setClickListener(View.OnClickListener listener) {
        // Targets the root itemView, passing 700 as the delay to ClickDelegate.delay.
        setDelayClickListener(listener, 700);
        return this;
    }

    public ViewHolder setDelayClickListener(View.OnClickListener listener, int delay) {
        if (itemView != null) {
            itemView.setOnClickListener(ClickDelegate.delay(listener, delay));
        }
        return this;
    }

    public ViewHolder setClickListener(@IdRes int viewId, View.OnClickListener listener) {
        setDelayClickListener(viewId, listener, 700);
        return this;
    }

    public ViewHolder setDelayClickListener(@IdRes int viewId, View.OnClickListener listener, int delay) {
        View view = get(viewId);
        if (view != null) {
            view.setOnClickListener(ClickDelegate.delay(listener, delay));
        }
        return this;
    }

    public ViewHolder setLongClickListener(@IdRes int viewId, View.OnLongClickListener listener) {
        View view = get(viewId);
        if (view != null) {
            view.setOnLongClickListener(listener);
        }
        return this;
    }

    public ViewHolder loadImage(@IdRes int viewId, Drawable drawable) {
        View view = get(viewId);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        }
        return this;
    }

    public ViewHolder loadImage(@IdRes int viewId, Bitmap bitmap) {
        View view = get(viewId);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
        }
        return this;
    }

    public ViewHolder loadImage(@IdRes int viewId, String url) {
        // 0 means no error drawable.
        return loadImage(viewId, url, 0);
    }

    public ViewHolder loadImage(@IdRes int viewId, String url, Options options) {
        View view = get(viewId);
        if (view instanceof ImageView) {
            // The URL passes through CheckUtils.correctUrl before loading.
            ImageLoader.getInstance().displayImage((ImageView) view, CheckUtils.correctUrl(url), options);
        }
        return this;
    }

    public ViewHolder loadImage(@IdRes int viewId, String url, @DrawableRes int errorDrawableRes) {
        Options options = new Options();
        options.setDefaultImageResource(errorDrawableRes);
        // Fades in over 100 when no error drawable is given, and not at all when one is.
        options.setFadeTime(errorDrawableRes == 0 ? 100 : 0);
        return loadImage(viewId, url, options);
    }

    public String getViewText(@IdRes int viewId) {
        View view = get(viewId);
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        // Also returned when the view is missing.
        return "";
    }
}
