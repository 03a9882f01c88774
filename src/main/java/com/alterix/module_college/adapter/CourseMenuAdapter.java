/*
 * Lists other articles of a course as menu rows, each with a cover, a title and abbreviated read,
 * like and share counts. Tapping a row does not navigate. It posts a RefreshArticleDetailEvent
 * with the article id on the default EventBus, and whatever subscriber is listening can reload the
 * detail.
 */
package com.alterix.module_college.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tellebex.common_module.helper.ViewHolder;
import com.alterix.module_college.R;
import com.alterix.module_college.bean.Articles;
import com.alterix.module_college.event.RefreshArticleDetailEvent;

import org.greenrobot.eventbus.EventBus;

import tellebex.common.simplify.adapter.BaseRecyclerAdapter;

public class CourseMenuAdapter extends BaseRecyclerAdapter<Articles> {
    public CourseMenuAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.module_college_item_course_menu, parent, false);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, Articles vo) {
        ViewHolder viewHolder = ViewHolder.getHolder(holder.itemView);

        viewHolder.setText(R.id.title, vo.title);
        // Passes a rounded default drawable resource together with the cover URL.
        viewHolder.loadImage(R.id.pic, vo.courseUrl, R.drawable.lb_cm_default_image_round_6);
        viewHolder.setText(R.id.readNum, numForm(vo.readNum));
        viewHolder.setText(R.id.pointNum, numForm(vo.pointNum));
        viewHolder.setText(R.id.shareNum, numForm(vo.shareNum));

        // The listener is set on the whole row.
        viewHolder.setClickListener(v -> {
            EventBus.getDefault().post(new RefreshArticleDetailEvent(vo.id));
        });
    }

    /**
     * Above 9999, the count is shown in tens of thousands with one decimal and "w", so 25000
     * becomes "2.5w" and 500 stays "500". The format follows the default locale.
     */
    private String numForm(int count) {
        if (count > 9999) {
            return String.format("%.1fw", count / 10000d);
        }

        return String.valueOf(count);
    }
}
