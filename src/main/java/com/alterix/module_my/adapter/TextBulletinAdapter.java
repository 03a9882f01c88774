/*
 * Supplies string items to a bulletin view through BulletinAdapter. The constructor stores the
 * given list. newView inflates a single-text row layout, and bindView writes the string for that
 * position into its text field.
 */
package com.alterix.module_my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.ui.bulletinview.BulletinAdapter;
import com.alterix.module_my.R;

import java.util.List;

public class TextBulletinAdapter extends BulletinAdapter<String> {

    public TextBulletinAdapter(Context context, List<String> list) {
        super(context);
        // The list is set during construction, so the bulletin has content as soon as the adapter
        // is created.
        setCollection(list);
    }

    @Override
    protected View newView(Context context, int position, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.module_my_item_text_bulletin, parent, false);
    }

    @Override
    protected void bindView(View convertView, int position, String data) {
        ViewHolder holder = ViewHolder.getHolder(convertView);
        holder.setText(R.id.text, data);
    }
}
