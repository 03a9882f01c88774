/*
 * Supplies plain strings to a BulletinAdapter, one text view per string. The list is handed over
 * in the constructor through setCollection, so the adapter holds its data as soon as it is built.
 * bindView then only sets each string on the text field.
 */
package com.alterix.module_square.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.ui.bulletinview.BulletinAdapter;
import com.alterix.module_square.R;

import java.util.List;

public class TextBulletinAdapter extends BulletinAdapter<String> {

    public TextBulletinAdapter(Context context, List<String> collect) {
        super(context);
        setCollection(collect);
    }

    @Override
    protected View newView(Context context, int position, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.module_square_item_text_bulletin, parent, false);
    }

    @Override
    protected void bindView(View convert, int position, String data) {
        ViewHolder holder = ViewHolder.getHolder(convert);
        holder.setText(R.id.text, data);
    }
}
