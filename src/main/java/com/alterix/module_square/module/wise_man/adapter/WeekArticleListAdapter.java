/*
 * Binds the weekly picks into a horizontal row. Each item shows its banner and name, and opens the
 * article's detail route when tapped. Unlike ArticleListAdapter, it takes its data in the
 * constructor, so WiseManActivity builds a new adapter each time the weekly data changes.
 */
package com.alterix.module_square.module.wise_man.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_service.utils.RouteHandle;
import com.alterix.module_square.R;
import com.alterix.module_square.module.wise_man.bean.ArticleVo;

import java.util.List;

import tellebex.common.simplify.adapter.BaseRecyclerAdapter;

public class WeekArticleListAdapter extends BaseRecyclerAdapter<ArticleVo> {
    public WeekArticleListAdapter(Context context, List<ArticleVo> data) {
        super(context);
        // The collection is set before the adapter is attached, so the row already has its items
        // at the first layout.
        setCollection(data);
    }

    @Override
    protected View newView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context)
                .inflate(R.layout.module_square_item_week_article_item_view, parent, false);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, ArticleVo valueModel) {
        ViewHolder viewHolder = ViewHolder.getHolder(holder.itemView);
        viewHolder.loadImage(R.id.article_image, valueModel.articleBanner);
        viewHolder.setText(R.id.article_title, valueModel.name);
        viewHolder.setClickListener(v -> RouteHandle.handle(valueModel.getDetailUrl()));
    }
}
