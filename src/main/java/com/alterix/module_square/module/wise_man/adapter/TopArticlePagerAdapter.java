/*
 * View pager over the top articles. Each page is inflated from its layout, shows an image and a
 * short title, and opens the article's detail route when tapped. Pages come from the list given to
 * the constructor, and getCount follows the size of that list.
 */
package com.alterix.module_square.module.wise_man.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_service.utils.RouteHandle;
import com.alterix.module_square.R;
import com.alterix.module_square.module.wise_man.bean.ArticleVo;

import java.util.List;

import tellebex.common.simplify.adapter.BasePageAdapter;
import tellebex.common.util_lib.java.CollectionUtils;

public class TopArticlePagerAdapter extends BasePageAdapter {

    private List<ArticleVo> articleVos;

    public TopArticlePagerAdapter(List<ArticleVo> data) {
        this.articleVos = data;
    }

    @Override
    public int getCount() {
        return CollectionUtils.getSize(articleVos);
    }

    @NonNull
    @Override
    public View instantiateItem(@NonNull ViewGroup container, int position) {
        // The view is inflated with attachToRoot set to false and then added to the container by
        // hand. This lets the same view be returned as the page's key object.
        View itemView = LayoutInflater.from(container.getContext())
                .inflate(R.layout.module_square_item_top_article_item_view, container, false);

        ArticleVo articleVo = articleVos.get(position);
        ViewHolder viewHolder = ViewHolder.getHolder(itemView);
        // The page uses appImage and shorttitle, not the articleBanner and name fields that the
        // list adapters use.
        viewHolder.loadImage(R.id.article_image, articleVo.appImage);
        viewHolder.setText(R.id.article_title, articleVo.shorttitle);
        viewHolder.setClickListener(v -> RouteHandle.handle(articleVo.getDetailUrl()));

        container.addView(itemView);
        return itemView;
    }
}
