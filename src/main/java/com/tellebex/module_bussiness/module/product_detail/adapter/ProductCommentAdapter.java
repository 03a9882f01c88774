/*
 * Binds product comments to rows with the reviewer's round avatar, nickname, text, star image,
 * time and SKU line. A nine-grid of attached photos opens an image browser at the tapped photo.
 * The adapter's DataChecker skips rebinding a row whose view is already showing the same comment.
 */
package com.tellebex.module_bussiness.module.product_detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pribenix.module_bussiness.R;
import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.soso.DataChecker;
import com.tellebex.common_module.ui.grid.NineGridlayout;
import com.tellebex.common_module.utils.ImageBrowserUtils;
import com.tellebex.module_bussiness.bean.CommentDetailBean;

import tellebex.common.imageloader.glide.options.Options;
import tellebex.common.simplify.adapter.BaseRecyclerAdapter;
import tellebex.common.util_lib.device.DensityUtil;
import tellebex.common.util_lib.java.CollectionUtils;
import tellebex.common.util_lib.java.TextUtil;

public class ProductCommentAdapter extends BaseRecyclerAdapter<CommentDetailBean> {
    private DataChecker dataChecker = new DataChecker();

    public ProductCommentAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.module_bussiness_layout_product_comment_item,
                parent, false);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder1, int position, CommentDetailBean detailBean) {
        // The key is the item view's hash code, so the check works per recycled view. When
        // isCached reports this bean as already bound to that view, the whole bind is skipped.
        if (dataChecker.isCached(String.valueOf(holder1.itemView.hashCode()), detailBean)) return;
        final ViewHolder holder = ViewHolder.getHolder(holder1.itemView);
        holder.loadImage(R.id.iv_user_head, detailBean.headPicUrl, new Options().setFadeTime(100)
                .setCircle(true));
        holder.setText(R.id.tv_user_nickname, detailBean.userNick);
        holder.setText(R.id.tv_feedback, detailBean.feedback);
        holder.loadImage(R.id.iv_userStarPic, detailBean.userStarPic);
        // The SKU part is added only when present: time T with SKU S gives "T | S", and with no
        // SKU just "T".
        holder.setText(R.id.tv_skuString, detailBean.createTimeInterval + (TextUtil.isEmpty(detailBean.skuString) ? "" : " | " + detailBean.skuString));

        NineGridlayout goodsGridViewContainer = holder.get(R.id.goodsGridViewContainer);
        // The grid is hidden when there are no photos, but its gap, data and click handler are
        // still set, so a recycled row never keeps an earlier comment's images.
        holder.setVisible(R.id.goodsGridViewContainer, !CollectionUtils.isEmpty(detailBean.feedPicPathList));
        goodsGridViewContainer.setGap(DensityUtil.dip2px(6));
        goodsGridViewContainer.setImagesData(detailBean.feedPicPathList);
        // The listener captures this row's bean, so the browser opens over this comment's photo
        // list at the tapped index.
        goodsGridViewContainer.setItemClickListener((index, imageView) ->
                ImageBrowserUtils.showImageBrowser(getContext(), imageView, index, detailBean.feedPicPathList));
    }

}
