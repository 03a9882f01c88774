/*
 * Inflates the horizontal information-set row and fills it with the set's icon, a sideways
 * RecyclerView of its articles, and a "look more" click that routes to /college/list with the
 * set's id and name. bindView skips all work when the checker reports this view already shows this
 * data. The RecyclerView is given its layout manager and spacing only once, and gets a new adapter
 * on every bind that passes the check. viewType returns 2, which keeps these rows apart from the
 * vertical helper's 1.
 */
package com.alterix.module_college.adapter.helper;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.soso.DataChecker;
import com.alterix.module_college.R$id;
import com.alterix.module_college.R$layout;
import com.alterix.module_college.adapter.InformationType2RecyclerAdapter;
import com.alterix.module_college.bean.InformationSetVo;
import com.alterix.module_college.bean.InformationVo;

import tellebex.common.simplify.adapter.BaseRecyclerAdapter;
import tellebex.common.simplify.adapter.multi.BaseMultiAdapter;
import tellebex.common.simplify.adapter.multi.IAdapterHelper;
import tellebex.common.util_lib.device.DensityUtil;

public class InformationType2AdapterHelper implements IAdapterHelper<InformationSetVo> {

    private DataChecker dataChecker = new DataChecker();

    @Override
    public View newView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R$layout.module_college_item_adapter_information_type_horizontal, parent, false);
    }

    @Override
    public void bindView(View view, int position, InformationSetVo data) {
        // Keyed by the row view's hash code, so a recycled row is checked against the data it last
        // showed; a true result leaves it untouched.
        if (dataChecker.isCached(String.valueOf(view.hashCode()), data)) return;

        ViewHolder holder = ViewHolder.getHolder(view);

        holder.loadImage(R$id.title_icon1, data.iconUrl);

        RecyclerView recyclerView = holder.get(R$id.recyclerView);
        // A null layout manager marks a RecyclerView that has not been set up yet. Without this
        // guard, every rebind of a recycled row would add another decoration, and the gaps would
        // stack: two decorations on one view would give 22dp instead of 11dp.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false));
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    // Only the right edge gets space, 11dp converted to pixels, so each item is
                    // followed by a fixed gap and none is added before the first.
                    outRect.set(0, 0, DensityUtil.dip2px(11), 0);
                }
            });
        }
        // A new adapter is made and set on each bind, so the articles shown always come from the
        // current data rather than the row's previous set.
        BaseRecyclerAdapter<InformationVo> adapter = new InformationType2RecyclerAdapter() {};
        recyclerView.setAdapter(adapter);
        adapter.setCollection(data.articles);

        // The captured data supplies parentId and title, so the list screen opens for the set this
        // row currently shows.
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
        return (InformationSetVo) value;
    }

    @Override
    public void bindMultiAdapter(BaseMultiAdapter multiAdapter) {

    }

    @Override
    public int viewType() {
        // Must differ from the other helpers' values, so the multi adapter can pick this helper
        // and its horizontal layout for rows of this type.
        return 2;
    }
}
