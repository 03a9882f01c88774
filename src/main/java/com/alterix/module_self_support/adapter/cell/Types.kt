package com.alterix.module_self_support.adapter.cell

/**
 * View type ids for the multi-type adapter; each helper returns one of these, so the values must
 * stay distinct.
 */
object Types {
    /**
     * 品牌入口
     */
    val TYPE_BRAND_CELL = 1

    /**
     * 品牌商品cell
     */
    val TYPE_GOOD_CELL = 2

    /**
     * 订单详情 头部
     */
    val TYPE_ORDER_DETAIL_HEADER = 3
    /**
     * 物流详情 头部
     */
    val TYPE_LOGISTICS_HEADER = 4

    /**
     * Banner 头部 品牌首页
     */
    val TYPE_BANNER = 5

    /**
     * 支付结果 页面头部
     */
    val TYPE_PAY_RESULT_HEADER = 6

    /**
     * Has no description, unlike the others.
     */
    val TYPE_ORDER_END_HEADER = 7

}
