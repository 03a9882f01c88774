/*
 * Binds the list of broadcast strings to a bulletin view for view type 33, the type InfoVo gives
 * its broadcast list. On each bind a new TextBulletinAdapter wraps the strings, unless the
 * DataChecker reports them as cached for this view's hash code. Unlike the banner helper, it keeps
 * no reference to the multi adapter.
 */
package com.alterix.module_college.adapter.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.soso.DataChecker;
import com.tellebex.common_module.ui.bulletinview.BulletinView;
import com.alterix.module_college.R;
import com.alterix.module_college.adapter.TextBulletinAdapter;

import java.util.List;

import tellebex.common.simplify.adapter.multi.BaseMultiAdapter;
import tellebex.common.simplify.adapter.multi.IAdapterHelper;

public class BulletinAdapterHelper implements IAdapterHelper<List<String>> {
    private DataChecker dataChecker = new DataChecker();

    @Override
    public View newView(Context context, ViewGroup viewGroup, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.module_college_item_adapter_bulletin_view, viewGroup, false);
    }

    @Override
    public void bindView(View view, int position, List<String> bulletinVos) {
        // Skips building a new TextBulletinAdapter when the checker reports this list as already
        // cached for this view.
        if (dataChecker.isCached(String.valueOf(view.hashCode()), bulletinVos)) return;
        ViewHolder holder = ViewHolder.getHolder(view);
        BulletinView bulletinView = holder.get(R.id.bulletinView);
        bulletinView.setAdapter(new TextBulletinAdapter(view.getContext(), bulletinVos));
    }

    @Override
    public List<String> changeObject(Object data) {
        return (List<String>) data;
    }

    @Override
    public void bindMultiAdapter(BaseMultiAdapter baseMultiAdapter) {

    }

    @Override
    public int viewType() {
        return 33;
    }
}
