/*
 * Keeps an ordered list of items of type T and leaves creating and filling each item view to
 * subclasses through newView and bindView. setCollection clears the list and then appends, while
 * addCollection only appends.
 */
package com.tellebex.common_module.ui.bulletinview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import tellebex.common.simplify.utils.Utils;

public abstract class BulletinAdapter<T>{

    private Context context;
    protected List<T> mList = new ArrayList<>();

    public BulletinAdapter(Context context) {
        this.context = context;
    }

    public void setCollection(Collection<T> collection) {
        mList.clear();
        addCollection(collection);
    }

    public void addCollection(Collection<T> collection) {
        // The collection is passed through Utils.noNull before being appended to mList.
        mList.addAll(Utils.noNull(collection));
    }


    public int getCount() {
        return mList.size();
    }

    public T getItem(int position) {
        // A position at or past the end returns null instead of throwing.
        return position < mList.size() ? mList.get(position) : null;
    }

    protected abstract void bindView(View view, int position, T item);

    protected abstract View newView(Context context, int position, ViewGroup parent);
}
