/*
 * Moves a located commodity to the head of a commodity list and drops the copy of it that was
 * already in the list.
 */
package com.alterix.module_square.module.tiktok.utils;

import com.alterix.common_res.utils.bean.CommodityVo;

import java.util.ArrayList;
import java.util.List;

import tellebex.common.simplify.utils.Utils;

public class DataUtils {

    /**
     * 定位的商品排在第一位
     */
    public static List<CommodityVo> mergeCommodityVos(List<CommodityVo> commodityVos, CommodityVo positionCommodityVo) {
        if (positionCommodityVo == null)
            return commodityVos;

        // Ids are compared as strings, and only the first match is removed, from the caller's own
        // list. For example, [A, B, C] with a located B gives [B, A, C].
        for (int i = 0; commodityVos != null && i < commodityVos.size(); i++) {
            if (String.valueOf(positionCommodityVo.itemId).equals(commodityVos.get(i).itemId)) {
                commodityVos.remove(i);
                break;
            }
        }

        List<CommodityVo> list = new ArrayList<>();
        list.add(positionCommodityVo);
        list.addAll(Utils.noNull(commodityVos));
        return list;
    }
}
