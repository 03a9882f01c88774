/*
 * Holds the college page payload and flattens it into the ordered item list for the multi-type
 * adapter. Banner becomes type 31, hot activity 32 and broadcast 33, followed by each column as
 * type 3. Null or empty lists are left out; for example, a payload with only two columns that have
 * articles yields just those two items.
 */
package com.alterix.module_college.bean;

import com.alterix.common_res.utils.bean.BannerVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import tellebex.common.simplify.adapter.multi.BaseMultiData;
import tellebex.common.simplify.adapter.multi.IMultiData;
import tellebex.common.util_lib.java.CollectionUtils;

public class InfoVo implements Serializable {
    public List<BannerVo> banner;
    public List<BannerVo> hotActivity;
    public List<String> broadcast;
    public List<InformationSetVo> column;

    public List<IMultiData> getMultiDataList() {
        List<IMultiData> list = new ArrayList<>();
        if (CollectionUtils.getSize(banner) > 0) {
            list.add(new BaseMultiData(31, banner));
        }
        if (CollectionUtils.getSize(hotActivity) > 0) {
            list.add(new BaseMultiData(32, hotActivity));
        }
        if (CollectionUtils.getSize(broadcast) > 0) {
            list.add(new BaseMultiData(33, broadcast));
        }
        List<IMultiData> temp = new ArrayList<>();
        for (int i = 0; column != null && i < column.size(); i++) {
            // Every column gets ypeset 3 before the article check, even one that is then dropped,
            // because InformationSetVo reports this field as its view type.
            column.get(i).ypeset = 3;
            if (CollectionUtils.getSize(column.get(i).articles) > 0) {
                temp.add(column.get(i));
            }
        }
        list.addAll(temp);
        return list;
    }
}
