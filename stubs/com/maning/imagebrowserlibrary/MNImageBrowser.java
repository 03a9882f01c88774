// Stand-in for MNImageBrowser (not served here): a full-screen dialog that pages through the pictures; a tap closes it.
package com.maning.imagebrowserlibrary;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.maning.imagebrowserlibrary.listeners.OnLongClickListener;

import java.util.ArrayList;

public class MNImageBrowser {

    private final Context context;
    private ImageEngine imageEngine;
    private ArrayList<String> imageList = new ArrayList<>();
    private int currentPosition;
    private OnLongClickListener onLongClickListener;

    private MNImageBrowser(Context context) {
        this.context = context;
    }

    public static MNImageBrowser with(Context context) {
        return new MNImageBrowser(context);
    }

    public MNImageBrowser setImageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    public MNImageBrowser setImageList(ArrayList<String> imageList) {
        this.imageList = imageList;
        return this;
    }

    public MNImageBrowser setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        return this;
    }

    public MNImageBrowser setOnLongClickListener(OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
        return this;
    }

    /** view is the one the browser opens from (the library animates out of it; here it just opens). */
    public void show(View view) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View v, @NonNull Object object) {
                return v == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                String url = imageList.get(position);
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> dialog.dismiss());
                imageView.setOnLongClickListener(v -> {
                    if (onLongClickListener == null) return false;
                    // activity is null when the browser was opened with a context that is not a
                    // FragmentActivity; the library passes its own browser activity.
                    FragmentActivity activity = context instanceof FragmentActivity ? (FragmentActivity) context : null;
                    onLongClickListener.onLongClick(activity, imageView, position, url);
                    return true;
                });
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if (imageEngine != null) {
                    // No progress view is passed, so an engine that shows or hides one gets null
                    // here; the library hands in its loading view.
                    imageEngine.loadImage(context, url, imageView, null);
                }
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(currentPosition);
        dialog.setContentView(pager);
        dialog.show();
    }
}
