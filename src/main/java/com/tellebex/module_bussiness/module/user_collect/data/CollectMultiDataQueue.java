/*
 * Keeps the two lists a collection screen shows, the user's products (header) and recommendations
 * (footer), and flattens them into one adapter list. The set methods replace a list and the add
 * methods append to it; each input passes through Utils.noNull before being copied in. Replacing
 * the header list also clears the footer, so on each refresh the recommendations have to be set
 * after the products. getMergeList builds a new list on every call: products, then an empty-state
 * card when there are none, then a title row and the recommendations when any exist.
 */
package com.tellebex.module_bussiness.module.user_collect.data;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pribenix.module_bussiness.R;
import com.alterix.common_res.utils.bean.CommodityVo;
import com.alterix.common_res.utils.bean.GuessLikeCommodityVo;
import com.alterix.common_res.utils.data.CommonEmptyMultiData;
import com.alterix.common_res.utils.data.CommonTitleMultiData;

import java.util.ArrayList;
import java.util.List;

import tellebex.common.simplify.adapter.multi.IMultiData;
import tellebex.common.simplify.utils.Utils;

public class CollectMultiDataQueue {

    public int status;
    private List<CommodityVo> headerList = new ArrayList<>();
    private List<GuessLikeCommodityVo> footerList = new ArrayList<>();

    /**
     * Clearing footerList here means a product refresh drops the old recommendations until
     * setRecommendList runs again.
     */
    public void setHeaderList(List<CommodityVo> headerList) {
        this.headerList.clear();
        this.headerList.addAll(Utils.noNull(headerList));
        footerList.clear();
    }

    public void addHeaderList(List<CommodityVo> headerList) {
        this.headerList.addAll(Utils.noNull(headerList));
    }

    public void setRecommendList(List<GuessLikeCommodityVo> footerList) {
        this.footerList.clear();
        this.footerList.addAll(Utils.noNull(footerList));
    }

    public void addRecommendList(List<GuessLikeCommodityVo> footerList) {
        this.footerList.addAll(Utils.noNull(footerList));
    }

    /**
     * Returns the internal list itself, so changes a caller makes to it show up in later
     * getMergeList results.
     */
    public List<CommodityVo> getHeaderList() {
        return headerList;
    }

    /**
     * Example: 3 products and 4 recommendations give 3 + 1 title + 4 = 8 rows; 0 products and 0
     * recommendations give only the empty card.
     */
    public List<IMultiData> getMergeList() {
        List<IMultiData> list = new ArrayList<>(headerList);
        if(headerList.isEmpty()){
            CommonEmptyMultiData data = new CommonEmptyMultiData();
            data.setEmptyIcon(R.drawable.module_bussiness_ic_collect_empty_icon);
            data.setEmptyText("暂无收藏商品");
            // The empty card's button routes to the home page with the index fragment passed as
            // its tab argument.
            data.setEmptyBtnText("去首页逛逛",v->{
                ARouter.getInstance().build("/app/home_page")
                        .withString("tab", "/main/index_fragment")
                        .navigation();
            });
            list.add(data);
        }
        // The title row is added only together with recommendations, so an empty footer leaves no
        // dangling header.
        if (!footerList.isEmpty()) {
            list.add(new CommonTitleMultiData("猜你喜欢"));
            list.addAll(footerList);
        }
        return list;
    }
}
