/*
 * Binds CollegeItemBean rows into the type 3 information layout: cover image, title, lecturer name
 * and intro, and share, like and learner counts. No click handling is set on these rows.
 */
package com.alterix.module_college.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tellebex.common_module.helper.ViewHolder;
import com.alterix.module_college.R;
import com.alterix.module_college.bean.CollegeItemBean;

import tellebex.common.simplify.adapter.BaseRecyclerAdapter;
import tellebex.common.util_lib.java.TextUtil;

/**
 * 首页类型3
 */
public class CollegeIndexItemAdapter extends BaseRecyclerAdapter<CollegeItemBean> {
    public CollegeIndexItemAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.module_college_item_type3_information_item, parent, false);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, CollegeItemBean vo) {
        ViewHolder viewHolder = ViewHolder.getHolder(holder.itemView);
        viewHolder.setText(R.id.title, vo.title);
        viewHolder.loadImage(R.id.image, vo.courseUrl);
        viewHolder.setText(R.id.tv_lecturerName, vo.lecturerName);
        // Hidden when the name is empty, so rows without a lecturer leave no blank line.
        viewHolder.setVisible(R.id.tv_lecturerName, !TextUtil.isEmpty(vo.lecturerName));
        viewHolder.setText(R.id.tv_lecturerIntro, vo.lecturerIntro);
        viewHolder.setText(R.id.share_num, numForm(vo.shareNum));
        viewHolder.setText(R.id.like_num, numForm(vo.pointNum));
        viewHolder.setText(R.id.learn_num, numForm(vo.readNum) + "人已学");
        // The like count is drawn selected only when like is exactly 1.
        viewHolder.setSelected(R.id.like_num, vo.like == 1);
    }

    /**
     * Counts above 9999 are shown in tens of thousands with one decimal and a "w" suffix: 12345
     * gives "1.2w", 99999 gives "10.0w", and 9999 stays "9999". String.format uses the default
     * locale, so the decimal mark can differ.
     */
    private String numForm(int count) {
        if (count > 9999) {
            return String.format("%.1fw", count / 10000d);
        }

        return String.valueOf(count);
    }
}
