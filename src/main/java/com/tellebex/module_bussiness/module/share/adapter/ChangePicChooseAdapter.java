/*
 * Shows a single-choice grid of image URLs, each loaded with rounded corners and a short fade. The
 * row whose URL string equals the stored selection gets its choose icon marked selected. Setting a
 * new selection redraws every row, and getSelectedPic returns that same selection.
 */
package com.tellebex.module_bussiness.module.share.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pribenix.module_bussiness.R;
import com.tellebex.common_module.helper.ViewHolder;

import tellebex.common.imageloader.glide.options.Options;
import tellebex.common.simplify.adapter.BaseRecyclerAdapter;

public class ChangePicChooseAdapter extends BaseRecyclerAdapter<String> {
    public ChangePicChooseAdapter(Context activity) {
        super(activity);
    }

    private String currSelectUrl;

    @Override
    protected View newView(Context context, ViewGroup parent, int itemType) {
        return LayoutInflater.from(context).inflate(R.layout.module_bussiness_select_image_item, parent, false);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, String pojo) {
        ViewHolder vHolder = ViewHolder.getHolder(holder.itemView);
        vHolder.loadImage(R.id.pic, pojo, new Options()
                .setFadeTime(100)
                .setRoundedRadius(10));
        // String.valueOf turns a null item into the text "null", so the check never throws, and a
        // null selection matches no row.
        vHolder.setSelected(R.id.choose_icon, String.valueOf(pojo).equals(currSelectUrl));
    }

    public void setCurrSelectUrl(String currSelectUrl) {
        this.currSelectUrl = currSelectUrl;
        notifyDataSetChanged();
    }

    public String getSelectedPic() {
        return currSelectUrl;
    }

}
