/*
 * Inflates the vertical information-set row and fills it with the set's icon, a nested ListView of
 * its articles, and a "look more" click that routes to /college/list. newView creates the row, and
 * bindView fills it unless the checker reports that this view already shows this data.
 * changeObject casts the multi adapter's raw items. viewType returns 1 so these rows can be told
 * apart from other helpers' rows.
 */
package com.alterix.module_college.adapter.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.soso.DataChecker;
import com.alterix.module_college.R$id;
import com.alterix.module_college.R$layout;
import com.alterix.module_college.adapter.InformationType1ListAdapter;
import com.alterix.module_college.bean.InformationSetVo;
import com.alterix.module_college.bean.InformationVo;

import tellebex.common.simplify.adapter.BaseListAdapter;
import tellebex.common.simplify.adapter.multi.BaseMultiAdapter;
import tellebex.common.simplify.adapter.multi.IAdapterHelper;

public class InformationType1AdapterHelper implements IAdapterHelper<InformationSetVo> {

    private DataChecker dataChecker = new DataChecker();

    @Override
    public View newView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R$layout.module_college_item_adapter_information_type_vertical, parent, false);
    }

    @Override
    public void bindView(View view, int position, InformationSetVo data) {
        // The key is the row view's hash code as a string, so the check is per view. When isCached
        // returns true for that key and this data, nothing below runs, and the row keeps the
        // adapter and listener it was last given.
        if (dataChecker.isCached(String.valueOf(view.hashCode()), data)) return;

        ViewHolder holder = ViewHolder.getHolder(view);

        holder.loadImage(R$id.title_icon1, data.iconUrl);

        ListView listView = holder.get(android.R.id.list);
        // Each bind that gets past the check builds a fresh adapter and sets it on the ListView,
        // replacing whatever that recycled row held before.
        BaseListAdapter<InformationVo> adapter = new InformationType1ListAdapter(view.getContext());
        listView.setAdapter(adapter);
        adapter.setCollection(data.articles);

        // The lambda captures this call's data, so the route carries the id and name of the set
        // most recently bound to the row.
        holder.setClickListener(R$id.lin_look_more, v ->
            ARouter.getInstance()
                    .build("/college/list")
                    .withString("parentId", data.id)
                    .withString("title", data.name)
                    .navigation()
        );
    }

    @Override
    public InformationSetVo changeObject(Object value) {
        // Throws ClassCastException if the multi adapter passes an item that is not an
        // InformationSetVo.
        return (InformationSetVo) value;
    }

    @Override
    public void bindMultiAdapter(BaseMultiAdapter multiAdapter) {

    }

    @Override
    public int viewType() {
        return 1;
    }
}
