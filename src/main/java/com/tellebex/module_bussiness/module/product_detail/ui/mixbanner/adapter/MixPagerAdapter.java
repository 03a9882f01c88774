/*
 * Builds the banner's pages from MixVo items, using each item's type to pick a video layout or an
 * image layout. Video pages set up a JzvdStdBanner player and its poster, and skip the work when
 * DataChecker reports the item as already bound to the same holder. Image pages load their image
 * and, when tapped, open an image browser over every image URL in the list.
 */
package com.tellebex.module_bussiness.module.product_detail.ui.mixbanner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.pribenix.module_bussiness.R;
import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.soso.DataChecker;
import com.tellebex.common_module.utils.CheckUtils;
import com.tellebex.common_module.utils.ImageBrowserUtils;
import com.tellebex.module_bussiness.module.product_detail.ui.mixbanner.bean.MixVo;
import com.tellebex.module_bussiness.module.product_detail.ui.mixbanner.jzvd.JzvdStdBanner;

import java.util.ArrayList;
import java.util.List;

import tellebex.common.imageloader.glide.ImageLoader;
import tellebex.common.simplify.adapter.BaseRecyclerAdapter;

/**
 * <pre>
 * desc   : 视频、图片混合分页适配器
 * </pre>
 */
public class MixPagerAdapter extends BaseRecyclerAdapter<MixVo> {

    // 数据校验
    private DataChecker dataChecker = new DataChecker();

    public MixPagerAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, ViewGroup parent, int viewType) {
        // Any type that is not TYPE_VIDEO gets the image layout.
        switch (viewType) {
            case MixVo.TYPE_VIDEO:
                return LayoutInflater.from(context).inflate(R.layout.module_bussiness_item_mix_video_page_item, parent, false);
            case MixVo.TYPE_IMAGE:
            default:
                return LayoutInflater.from(context).inflate(R.layout.module_bussiness_item_mix_image_page_item, parent, false);
        }
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, MixVo mixVo) {
        int itemViewType = getItemViewType(position);

        ViewHolder viewHolder = ViewHolder.getHolder(holder.itemView);
        switch (itemViewType) {
            case MixVo.TYPE_VIDEO:
                bindVideo(viewHolder, position, mixVo);
                break;
            case MixVo.TYPE_IMAGE:
            default:
                bindImage(viewHolder, position, mixVo);
                break;
        }
    }

    /**
     * 1.检查数据是否相同
     * 2.若是，则无需重复提交
     * 3.若否，则同步数据
     */
    private void bindVideo(ViewHolder viewHolder, int position, MixVo mixVo) {
        // The cache key is this holder's hash code, so binding the same holder to an item
        // DataChecker reports as cached returns early and leaves the player untouched.
        if (dataChecker.isCached(String.valueOf(viewHolder.hashCode()), mixVo)) {
            // 数据相同：不做处理
            return;
        }

        JzvdStdBanner mixVideo = viewHolder.get(R.id.jzvdStd);
        // 设置url
        if (mixVideo.jzDataSource == null) {
            JZDataSource jzDataSource = new JZDataSource(CheckUtils.checkVideoUrl(mixVo.videoUrl), "");
            // With looping off, the video reaches its completed state, which the banner restarts
            // when page 0 is selected again.
            jzDataSource.looping = false;
            mixVideo.setUp(jzDataSource, Jzvd.SCREEN_NORMAL);
        }

        // 设置预览图片
        mixVideo.posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageLoader.getInstance().displayImage(mixVideo.posterImageView, mixVo.imageUrl);
    }

    private void bindImage(ViewHolder viewHolder, int position, MixVo mixVo) {
        viewHolder.loadImage(R.id.image, mixVo.imageUrl, R.drawable.lb_cm_default_image);

        // 点击显示大图
        viewHolder.setClickListener(v -> {
            // The list is rebuilt on each tap from the current items, and indexOf picks the first
            // matching URL, so with duplicate URLs the browser opens at the first one.
            final List<String> list = getImageList();
            ImageBrowserUtils.showImageBrowser(getContext(), viewHolder.itemView, list.indexOf(mixVo.imageUrl), list);
        });
    }

    /**
     * 获取图片列表
     */
    public List<String> getImageList() {
        List<String> list = new ArrayList<>();
        for (MixVo mixVo : getList()) {
            // Only image items are collected, so the video's poster never appears in the browser.
            if (mixVo.getType() == MixVo.TYPE_IMAGE) {
                list.add(mixVo.imageUrl);
            }
        }
        return list;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position) == null ? 0 : getItem(position).getType();
    }
}
