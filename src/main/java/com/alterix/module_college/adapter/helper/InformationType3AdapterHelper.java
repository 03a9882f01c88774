/*
 * Renders one article column as a titled vertical list with a look-more link, for view type 3.
 * InfoVo sets ypeset to 3 on each column, and InformationSetVo returns that as its view type and
 * itself as data, so changeObject only casts. Unless the DataChecker reports the column as cached
 * for this view, each bind does three things. It sets the title, attaches a fresh
 * InformationType3ListAdapter to the ListView, and installs a handler that opens the
 * recommend-list route for this column.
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
import com.alterix.module_college.R;
import com.alterix.module_college.adapter.InformationType3ListAdapter;
import com.alterix.module_college.bean.InformationSetVo;
import com.alterix.module_college.bean.InformationVo;

import tellebex.common.simplify.adapter.BaseListAdapter;
import tellebex.common.simplify.adapter.multi.BaseMultiAdapter;
import tellebex.common.simplify.adapter.multi.IAdapterHelper;

public class InformationType3AdapterHelper implements IAdapterHelper<InformationSetVo> {
    private DataChecker dataChecker = new DataChecker();

    @Override
    public View newView(Context context, ViewGroup viewGroup, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.module_college_item_adapter_information_type_vertical, viewGroup, false);
    }

    @Override
    public void bindView(View view, int position, InformationSetVo item) {
        if (dataChecker.isCached(String.valueOf(view.hashCode()), item)) return;
        ViewHolder holder = ViewHolder.getHolder(view);
        holder.setText(R.id.tv_name, item.name);
        // This is the framework id android.R.id.list, so the layout's ListView must use that id.
        ListView listView = holder.get(android.R.id.list);
        BaseListAdapter<InformationVo> adapter = new InformationType3ListAdapter(view.getContext());
        listView.setAdapter(adapter);
        // The adapter is attached first, then filled with the column's articles.
        adapter.setCollection(item.articles);
        // The route gets the column id as sectionId, its name as title and a fixed articleType of
        // 2.
        holder.setClickListener(R.id.lin_look_more, v -> ARouter.getInstance().build("/college/recommend_list")
                .withString("sectionId", item.id)
                .withString("title", item.name)
                .withInt("articleType", 2)
                .navigation());
    }


    @Override
    public InformationSetVo changeObject(Object data) {
        return (InformationSetVo) data;
    }

    @Override
    public void bindMultiAdapter(BaseMultiAdapter baseMultiAdapter) {

    }

    @Override
    public int viewType() {
        // Matches the ypeset value InfoVo assigns, which InformationSetVo reports as its view
        // type.
        return 3;
    }
}
