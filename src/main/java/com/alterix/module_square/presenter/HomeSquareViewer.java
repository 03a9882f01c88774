/*
 * Receives home-square data from HomeSquarePresenter; a null module list marks a failed module
 * request, and null commodity and user lists mark a failed product page.
 */
package com.alterix.module_square.presenter;

import androidx.annotation.Nullable;

import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.alterix.common_res.utils.bean.BannerVo;
import com.alterix.common_res.utils.bean.CategoryVo;
import com.alterix.common_res.utils.bean.CommodityVo;
import com.alterix.module_square.bean.HeadLine;
import com.alterix.module_square.bean.InsertVo;

import java.util.List;

import tellebex.base.framework.mvp.Viewer;
import tellebex.common.simplify.adapter.multi.IMultiData;

public interface HomeSquareViewer extends Viewer {

    /**
     * 主页推荐数据列表
     * @param datas
     */
    void updateModuleDataList(@Nullable List<IMultiData> datas);

    /**
     * 更新商品列表
     * @param list
     */
    void updateCommodityList(List<CommodityVo> list, List<InsertVo> userList,RefreshStatus refreshStatus);

    /**
     * show is true with the first float banner, and false with a null banner when the list is
     * empty.
     */
    void showFloatWindow(BannerVo banner,boolean show);

    void updateCategoryList(@Nullable List<CategoryVo> list);

    void updateHeadLine(@Nullable List<HeadLine> headLines);
}
