/*
 * Pager adapter that copies the banner items into its own list and builds a fresh ImageView for
 * each page, loading the item's url through ImageLoader with the current look settings. Taps
 * report the page position and item to an optional listener. Because getItemPosition always
 * returns POSITION_NONE, every notifyDataSetChanged makes the pager drop and rebuild its pages.
 */
package com.tellebex.common_module.ui.banner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.tellebex.common_module.R;

import java.util.ArrayList;
import java.util.List;

import tellebex.common.imageloader.glide.ImageLoader;
import tellebex.common.imageloader.glide.options.Options;
import tellebex.common.simplify.adapter.ItemClickListener;

/**
 * 轮播图adapter：每页一张图片，点击回调该页的数据
 */
public class BannerAdapter<T extends AbsBannerBean> extends PagerAdapter {

    private final List<T> bannerVOs = new ArrayList<>();
    private ItemClickListener<T> onItemClickListener;
    /**
     * The look fields below are read only when a page is built, so changes affect only pages
     * created afterwards; call setBannerVOs to rebuild the pages already shown.
     */
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    private int defaultImageResource = R.drawable.lb_cm_default_banner_image;
    /**
     * 图片左右留白（px）
     */
    private int paddingLeftAndRight;
    /**
     * 图片圆角（dp）
     */
    private int radius;

    /**
     * Copies the list, so later changes to the caller's list don't reach the pager; a null list
     * leaves the banner empty.
     */
    public void setBannerVOs(List<T> list) {
        bannerVOs.clear();
        if (list != null) {
            bannerVOs.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setDefaultImageResource(int defaultImageResource) {
        this.defaultImageResource = defaultImageResource;
    }

    public void setPaddingLeftAndRight(int paddingLeftAndRight) {
        this.paddingLeftAndRight = paddingLeftAndRight;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    @Override
    public int getCount() {
        return bannerVOs.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        T item = bannerVOs.get(position);
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(scaleType);
        // The same padding is set on both sides and none on top or bottom, so the picture is inset
        // horizontally only.
        imageView.setPadding(paddingLeftAndRight, 0, paddingLeftAndRight, 0);
        ImageLoader.getInstance().displayImage(imageView, item.getUrl(), new Options()
                .setDefaultImageResource(defaultImageResource)
                .setRoundedRadius(radius));
        // The listener is read at tap time, so one set after the page was built still gets it.
        imageView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position, item);
            }
        });
        // The page must be added to the container here and returned, so that isViewFromObject can
        // match it and destroyItem can remove it.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * Pages are rebuilt after every data change, so new data never shows in an old page.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
