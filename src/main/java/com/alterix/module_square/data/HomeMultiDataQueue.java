/*
 * Builds the flat item list for a multi-type home feed: header items, then a title row if there
 * are footer items, then the footer items with up to four InsertVo entries spliced in, then a
 * load-more row. Callers replace or append the header and footer lists separately. getMergeList
 * rebuilds one reused list from them on each call, so its result follows later changes to the
 * queue.
 */
package com.alterix.module_square.data;

import com.alterix.module_square.R;
import com.alterix.module_square.bean.InsertVo;

import java.util.ArrayList;
import java.util.List;

import tellebex.common.simplify.adapter.multi.IMultiData;
import tellebex.common.simplify.utils.Utils;

public class HomeMultiDataQueue {

    private List<IMultiData> headerList = new ArrayList<>();
    private List<IMultiData> footerList = new ArrayList<>();
    private List<IMultiData> mergeList = new ArrayList<>();
    private boolean loadNoMore;

    public void setHeaderList(List<? extends IMultiData> headerList) {
        this.headerList.clear();
        this.headerList.addAll(Utils.noNull(headerList));
    }

    public void setFooterList(List<? extends IMultiData> footerList, List<InsertVo> vos) {
        this.footerList.clear();
        this.footerList.addAll(Utils.noNull(footerList));
        // The later insert goes first so the earlier one cannot shift its index. With a 10-item
        // footer and 4 vos, vos 2–3 go in at indexes 8–9, then vos 0–1 go in at 4–5. That pushes
        // vos 2–3 to 10–11, still right after the original eighth item.
        if (this.footerList.size() >= 8 && vos != null && vos.size() >= 4) {
            // 插在第八位之后
            this.footerList.addAll(8, vos.subList(2, 4));
        }
        // Runs even when the first insert did not, and checks the size after that insert. For
        // example, a 5-item footer with 2 vos gets them at indexes 4–5.
        if (this.footerList.size() >= 4 && vos != null && vos.size() >= 2) {
            this.footerList.addAll(4, vos.subList(0, 2));
        }
    }

    public void addFooterList(List<? extends IMultiData> footerList) {
        this.footerList.addAll(Utils.noNull(footerList));
    }

    /**
     * Returns the same list instance every time, cleared and refilled. With no header items the
     * result is empty even if footer items exist, and no load-more row is added.
     */
    public List<IMultiData> getMergeList() {
        mergeList.clear();
        mergeList.addAll(headerList);
        if (mergeList.isEmpty()) {
            return mergeList;
        }
        if (!footerList.isEmpty()) {
            mergeList.add(new TitleMultiData(R.drawable.module_square_title_mrsx_image));
        }
        mergeList.addAll(footerList);
        // Headers are present at this point, so every non-empty result ends with a load-more row
        // carrying the current loadNoMore flag.
        if (!mergeList.isEmpty()) {
            mergeList.add(new LoadMoreMultiData(loadNoMore));
        }
        return mergeList;
    }

    /**
     * Takes effect only on the next getMergeList call; a load-more row already built keeps its old
     * flag.
     */
    public void setLoadNoMore(boolean loadNoMore) {
        this.loadNoMore = loadNoMore;
    }

    public boolean isLoadNoMore() {
        return loadNoMore;
    }
}
