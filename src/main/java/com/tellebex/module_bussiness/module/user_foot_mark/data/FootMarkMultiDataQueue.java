/*
 * Holds the two data sources of the browse-history page, the viewed commodities and the
 * recommended commodities, and merges them into one list for a multi-type adapter. Callers replace
 * or extend each list page by page. getMergeList builds a fresh list on each call: history items
 * first, an empty-state placeholder when there is no history, then a title row and the
 * recommendations when any exist.
 */
package com.tellebex.module_bussiness.module.user_foot_mark.data;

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

/**
 * 多列表数据整合类
 */
public class FootMarkMultiDataQueue {
    private List<CommodityVo> headerList = new ArrayList<>();// header 类型
    private List<GuessLikeCommodityVo> footerList = new ArrayList<>();// recommend 类型

    public void setHeaderList(List<CommodityVo> headerList) {
        this.headerList.clear();
        this.headerList.addAll(Utils.noNull(headerList));
        // Replacing the history also drops the recommendations, so they stay out of the merge
        // until setRecommendList or addRecommendList runs again.
        footerList.clear();
    }

    public void addHeaderList(List<CommodityVo> headerList) {
        this.headerList.addAll(Utils.noNull(headerList));
    }

    public void setRecommendList(List<GuessLikeCommodityVo> commodityList) {
        this.footerList.clear();
        this.footerList.addAll(Utils.noNull(commodityList));
    }

    public void addRecommendList(List<GuessLikeCommodityVo> commodityList) {
        this.footerList.addAll(Utils.noNull(commodityList));
    }

    /**
     * 返回{@link CommodityVo}数据
     */
    public List<CommodityVo> getHeaderList() {
        // Returns the live list, so edits by the caller show up in the next merge.
        return this.headerList;
    }

    // 返回最终全部数据
    public List<IMultiData> getMergeList() {
        // Example: no history and three recommendations give five items: the placeholder, the
        // title, then the three recommendations.
        List<IMultiData> mlist = new ArrayList<>(headerList);

        if (headerList.isEmpty()) {
            CommonEmptyMultiData emptyData = new CommonEmptyMultiData();
            emptyData.setEmptyIcon(R.drawable.module_bussiness_ic_foot_mark_empty);
            emptyData.setEmptyText("暂无浏览记录");
            emptyData.setEmptyBtnText("去首页逛逛", v -> {
                ARouter.getInstance().build("/app/home_page")
                        .withString("tab", "/main/index_fragment")
                        .navigation();
            });
            mlist.add(emptyData);
        }

        if (!footerList.isEmpty()) {
            mlist.add(new CommonTitleMultiData("猜你喜欢"));
            mlist.addAll(footerList);
        }

        return mlist;
    }

    public int status;
}
