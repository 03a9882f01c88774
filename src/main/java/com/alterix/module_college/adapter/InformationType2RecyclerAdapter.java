/*
 * Renders type 2 information items as recycler rows with a cover, a title and raw share, like and
 * read counts. For logged-in users, a tap opens the item's url through RouteHandle. Everyone else
 * is sent to the login page and the url is not followed.
 */
package com.alterix.module_college.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tellebex.common_impl.utils.UserUtils;
import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_service.utils.RouteHandle;
import com.alterix.module_college.R;
import com.alterix.module_college.bean.InformationVo;

import tellebex.common.simplify.adapter.BaseRecyclerAdapter;

/**
 * 类型2 列表
 */
public class InformationType2RecyclerAdapter extends BaseRecyclerAdapter<InformationVo> {

    @Override
    protected View newView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.module_college_item_type2_information_item, parent,
                false);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, InformationVo vo) {
        ViewHolder viewHolder = ViewHolder.getHolder(holder.itemView);
        viewHolder.loadImage(R.id.image, vo.courseUrl);
        viewHolder.setText(R.id.title, vo.title);
        viewHolder.setText(R.id.share_num, String.valueOf(vo.shareNum));
        viewHolder.setText(R.id.like_num, String.valueOf(vo.pointNum));
        // The like count is selected only when like is exactly 1.
        viewHolder.setSelected(R.id.like_num, vo.like == 1);
        viewHolder.setText(R.id.learn_num, String.valueOf(vo.readNum));
        viewHolder.setClickListener(v -> {
            if (UserUtils.isLogin()) {
                RouteHandle.handle(vo.url);
            } else {
                ARouter.getInstance()
                        .build("/login/page")
                        .navigation();
            }
        });
    }

    /**
     * Protected, and passes null to the base constructor in place of a context; only subclasses or
     * classes in this package can create it.
     */
    protected InformationType2RecyclerAdapter() {
        super(null);
    }
}
