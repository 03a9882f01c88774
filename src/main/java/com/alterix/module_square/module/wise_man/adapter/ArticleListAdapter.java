/*
 * Binds articles into the rows of a tab's vertical list. Each row shows a banner, a title and body
 * text, and opens the article's detail route when tapped. The adapter starts empty, and
 * ArticleListFragment hands it each reply through setCollection.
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

import tellebex.common.simplify.adapter.BaseRecyclerAdapter;

public class ArticleListAdapter extends BaseRecyclerAdapter<ArticleVo> {
    public ArticleListAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context)
                .inflate(R.layout.module_square_item_article_list_item_view, parent, false);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, ArticleVo valueModel) {
        ViewHolder viewHolder = ViewHolder.getHolder(holder.itemView);
        // Unlike the other article adapters, this one passes a default banner drawable to
        // loadImage as a third argument.
        viewHolder.loadImage(R.id.article_image, valueModel.articleBanner, R.drawable.lb_cm_default_banner_image);
        viewHolder.setText(R.id.article_title, valueModel.name);
        viewHolder.setText(R.id.article_content, valueModel.article);
        // The lambda captures the item bound at this position, so a tap routes to the article the
        // row currently shows.
        viewHolder.setClickListener(v -> RouteHandle.handle(valueModel.getDetailUrl()));
    }
}
