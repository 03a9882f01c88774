/*
 * Drives a grid of picked image paths for one task step, capped at nine cells. A cell whose path
 * is empty shows an add icon that opens the EasyPhotos album picker. A filled cell shows a close
 * button and opens an image browser over the list. Every change to the list, from picking or from
 * the close button, goes through updateDataChange. That method writes the paths, joined by commas,
 * into the current step of the shared StepSet, where AppTaskStepPresenter later splits and uploads
 * them.
 */
package com.tellebex.module_task.module.task_detail.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.tellebex.common_module.fileprovider.CommonFileProvider;
import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.picture_selector.GlideEngine;
import com.tellebex.common_module.utils.ImageBrowserUtils;
import com.tellebex.module_task.R;
import com.tellebex.module_task.bean.StepSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import tellebex.common.simplify.adapter.BaseRecyclerAdapter;
import tellebex.common.util_lib.device.DensityUtil;
import tellebex.common.util_lib.java.TextUtil;

public class ImageGridAdapter extends BaseRecyclerAdapter<String> {

    /**
     * Shared with the caller; only its current step's valueImageUrls is written here.
     */
    private StepSet stepSet;

    public ImageGridAdapter(Context context, StepSet stepSet) {
        super(context);
        this.stepSet = stepSet;
    }

    @Override
    protected View newView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.module_task_item_image_grid_view,
                parent, false);
    }

    @Override
    protected void bindView(final RecyclerView.ViewHolder holder, final int pos, final String itemBean) {
        ViewHolder vh = ViewHolder.getHolder(holder.itemView);
        //动态设置item宽高,确保为正方形
        int itemWidth = (int) ((DensityUtil.getScreenWidth() - DensityUtil.dip2px(36))
                / 3f + 0.5);
        // Three columns over the screen width less 36dp of spacing, rounded to the nearest pixel;
        // e.g. a 1080px screen at density 3 gives (1080 - 108) / 3 = 324px for both sides.
        holder.itemView.getLayoutParams().width = itemWidth;
        holder.itemView.getLayoutParams().height = itemWidth;
        holder.itemView.requestLayout();

        // An empty path marks the add cell, which has nothing to remove.
        if (TextUtil.isEmpty(itemBean)) {
            vh.setVisible(R.id.close, false);
            vh.setImageResource(R.id.image, R.drawable.module_task_ic_add_image);
        } else {
            vh.setVisible(R.id.close, true);
            vh.loadImage(R.id.image, itemBean);
            vh.setClickListener(R.id.close, v -> {
                // Removes by the bound position, then rewrites the step's joined path string so it
                // matches the grid.
                remove(pos);
                updateDataChange();
            });
        }

        vh.setClickListener(v -> {
            if (TextUtil.isEmpty(itemBean)) { //add image
                AlbumBuilder builder = null;
                builder = EasyPhotos.createAlbum((Activity) getContext(),
                        true, GlideEngine.getInstance());
                builder.setFileProviderAuthority(CommonFileProvider.getAuth(getContext()));
                // Limits the pick to the slots left under nine; e.g. with 4 images chosen, at most
                // 5 more can be picked.
                builder.setCount(9 - getList().size());
                builder.start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        if (photos.size() > 0) {
                            List<String> list = new ArrayList<>();
                            for (Photo photo : photos) {
                                list.add(photo.path);
                            }
                            // Goes through the override below, so the new paths also reach the
                            // step data.
                            addCollection(list);
                        }
                    }
                });

            } else {
                ImageBrowserUtils.showImageBrowser(getContext(), v, pos, getList());
            }
        });
    }

    @Override
    public void addCollection(Collection<String> list) {
        super.addCollection(list);
        updateDataChange();
    }

    /**
     * Joins paths with commas and no trailing separator, e.g. [a.jpg, b.jpg] gives "a.jpg,b.jpg"
     * and an empty list gives an empty string; nothing is written when the StepSet has no current
     * step.
     */
    private void updateDataChange() {
        List<String> list = getList();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(i == 0 ? "" : ",");
            sb.append(list.get(i));
        }
        if (stepSet.getCurrStepData() != null) {
            stepSet.getCurrStepData().valueImageUrls = sb.toString();
        }
    }

    /**
     * Reports one cell beyond the list for the add tile, capped at nine: 3 images give 4 cells,
     * while 9 images give 9, so the add tile drops out once the limit is reached.
     */
    @Override
    public int getItemCount() {
        //最多选择9张
        return Math.min(9, super.getItemCount() + 1);
    }
}
