/*
 * Supplies plain text lines to a bulletin view. The list given at construction becomes the
 * adapter's collection, and each string is written into the text view of one item.
 */
package com.alterix.module_college.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.ui.bulletinview.BulletinAdapter;
import com.alterix.module_college.R;

import java.util.List;

/**
 * 文本
 */
public class TextBulletinAdapter extends BulletinAdapter<String> {

    public TextBulletinAdapter(Context context, List<String> bulletins) {
        super(context);
        // The list is set in the constructor, so the adapter holds its data from the moment it
        // exists.
        setCollection(bulletins);
    }

    @Override
    protected View newView(Context context, int position, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.module_college_item_text_bulletin, parent, false);
    }

    @Override
    protected void bindView(View view, int position, String vo) {
        ViewHolder viewHolder = ViewHolder.getHolder(view);
        viewHolder.setText(R.id.text, vo);
    }

}
