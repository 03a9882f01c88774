/*
 * Contract for a list held in header and footer parts; the footer can be replaced or extended, and
 * both are read back as one list.
 */
package com.alterix.module_square.module.templates.data;

import java.util.List;

import tellebex.common.simplify.adapter.multi.IMultiData;

public interface MultiDataQueue {
    void setHeaderList(List<? extends IMultiData> datas);

    void setFooterList(List<? extends IMultiData> datas);

    void addFooterList(List<? extends IMultiData> datas);

    List<IMultiData> getMergeList();
}
