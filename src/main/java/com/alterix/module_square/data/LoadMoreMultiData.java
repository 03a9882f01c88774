/*
 * List item for the load-more row: it has view type 1000 and carries the loadNoMore flag as its
 * data.
 */
package com.alterix.module_square.data;

import tellebex.common.simplify.adapter.multi.IMultiData;

public class LoadMoreMultiData implements IMultiData<Boolean> {

    private Boolean loadNoMore;

    public LoadMoreMultiData(Boolean loadNoMore) {
        this.loadNoMore = loadNoMore;
    }

    @Override
    public Boolean getData() {
        return loadNoMore;
    }

    @Override
    public int getViewType() {
        return 1000;
    }
}
