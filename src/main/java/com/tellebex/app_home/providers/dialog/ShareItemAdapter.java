/*
 * Recycler adapter for the share panel. Each Item carries a platform's name, icon and click
 * action, and bindView puts them on the inflated item view.
 */
package com.tellebex.app_home.providers.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import com.tellebex.app_home.R;
import com.tellebex.common_module.helper.ViewHolder;

import tellebex.common.simplify.adapter.BaseRecyclerAdapter;

/**
 * 分享面板的平台列表：图标、名称与点击事件
 */
public class ShareItemAdapter extends BaseRecyclerAdapter<ShareItemAdapter.Item> {

    public ShareItemAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        return LayoutInflater.from(context).inflate(R.layout.app_home_item_share, parent, false);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, Item item) {
        ViewHolder viewHolder = ViewHolder.getHolder(holder.itemView);
        viewHolder.setImageResource(R.id.share_icon, item.icon);
        viewHolder.setText(R.id.share_name, item.name);
        viewHolder.setClickListener(item.listener);
    }

    /**
     * One platform entry. icon is a drawable resource id, as the constructor's annotation
     * requires.
     */
    public static class Item {
        public String name;
        public int icon;
        public View.OnClickListener listener;

        public Item(String name, @DrawableRes int icon, View.OnClickListener listener) {
            this.name = name;
            this.icon = icon;
            this.listener = listener;
        }
    }
}
