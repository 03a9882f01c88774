/*
 * Carries the same product data as CommodityVo, and only its list view type differs.
 */
package com.alterix.common_res.utils.bean;

/**
 * A "猜你喜欢" recommended product, bound by GuessLikeCommodityAdapterHelper (view type 520).
 */
public class GuessLikeCommodityVo extends CommodityVo {

    @Override
    public int getViewType() {
        return 520;
    }
}
