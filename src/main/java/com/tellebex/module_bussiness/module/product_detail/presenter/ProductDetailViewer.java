/*
 * Callback contract for ProductDetailPresenter. It receives the product info (null on failure),
 * scraped detail images, recommendations and comments (both null for sources other than 1), the
 * collect result and the remind toggle.
 */
package com.tellebex.module_bussiness.module.product_detail.presenter;

import androidx.annotation.Nullable;

import com.tellebex.module_bussiness.bean.ProductCommentVo;
import com.tellebex.module_bussiness.bean.ProductDetailAllBean;
import com.alterix.common_res.utils.bean.CommodityVo;

import java.util.List;

import tellebex.base.framework.mvp.Viewer;

public interface ProductDetailViewer extends Viewer {
    void setProductInfo(@Nullable ProductDetailAllBean productDetailInfo);

    void setCollectResult(boolean select);

    //详情图片
    void setProductImageList(List<String> list);

    //推荐商品
    void setProductRecommend(List<CommodityVo> list);

    //设置评论
    void setProductComment(ProductCommentVo vo);

    //改变提醒状态
    void changeRemindViewStatus();
}
