/*
 * Shows a multi-choice grid of image URLs with rounded corners and a fade. A row's choose icon is
 * marked selected when the row's position is in the public chooseSet, which callers edit directly.
 * getSelectedPic walks the current list in order and returns the URLs whose indexes are in the
 * set.
 */
package com.tellebex.module_bussiness.module.share.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pribenix.module_bussiness.R;
import com.tellebex.common_module.helper.ViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import tellebex.common.imageloader.glide.options.Options;
import tellebex.common.simplify.adapter.BaseRecyclerAdapter;

public class SharePicChooseAdapter extends BaseRecyclerAdapter<String> {
    public SharePicChooseAdapter(Context activity) {
        super(activity);
    }

    /**
     * Holds adapter positions, not URLs, so the marks stay tied to indexes if the list is replaced
     * or reordered. Indexes past the end of the list are never returned by getSelectedPic.
     */
    public HashSet<Integer> chooseSet = new HashSet<>();

    @Override
    protected View newView(Context context, ViewGroup parent, int itemType) {
        return LayoutInflater.from(context).inflate(R.layout.module_bussiness_select_image_item, parent, false);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, String pojo) {
        ViewHolder vHolder = ViewHolder.getHolder(holder.itemView);
        vHolder.loadImage(R.id.pic, pojo, new Options()
                .setRoundedRadius(10)
                .setFadeTime(100));
        vHolder.setSelected(R.id.choose_icon, chooseSet.contains(position));
    }

    public List<String> getSelectedPic() {
        List<String> picList = new ArrayList<>();
        List<String> list = this.getList();
        for (int i = 0; i < list.size(); i++) {
            //选中状态时，才选中
            if (chooseSet.contains(i)) {
                picList.add(list.get(i));
            }
        }
        return picList;
    }

}
