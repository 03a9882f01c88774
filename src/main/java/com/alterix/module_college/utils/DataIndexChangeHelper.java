/*
 * Caches article items by id and refreshes the counters of one page of them, using the same scheme
 * as the per-category helper. Here the request is built from a TypeTabVo and a status supplied on
 * each checkPageClick call, not from an id fixed at construction. Items handed to
 * replaceCollegeItemList are cached, onItemClick records the 1-based page of 20 holding the tapped
 * position, and checkPageClick re-fetches that page once. It then copies the fresh counters onto
 * the cached beans before notifying the adapter.
 */
package com.alterix.module_college.utils;

import com.alterix.module_college.adapter.CollegeIndexItemAdapter;
import com.alterix.module_college.bean.CollegeItemBean;
import com.alterix.module_college.bean.TypeTabVo;
import com.alterix.module_college.http.Http;

import java.util.HashMap;
import java.util.List;

import tellebex.common.api_client_lib.callback.EmptyToastResponse;
import tellebex.common.api_client_lib.callback.PojoResponse;
import tellebex.common.api_client_lib.request.InvokeCallback;

public class DataIndexChangeHelper {
    private CollegeIndexItemAdapter adapter;
    /**
     * Holds the same bean objects the caller passed in, so copying counters into them changes what
     * any list sharing those objects shows.
     */
    private HashMap<String, CollegeItemBean> collegeItemSet = new HashMap<>();
    //页数
    private int page;

    public DataIndexChangeHelper(CollegeIndexItemAdapter adapter) {
        this.adapter = adapter;
    }

    //用新数据更新缓存中的条目
    private void updateCollegeItemList(List<CollegeItemBean> newItemList) {
        if (newItemList == null){
            return;
        }
        // Response items whose id was never cached are skipped; only study, readNum, pointNum,
        // like and shareNum are copied.
        for (CollegeItemBean item : newItemList) {
            CollegeItemBean collegeItemBean = collegeItemSet.get(item.id);
            if (collegeItemBean != null) {
                collegeItemBean.study = item.study;
                collegeItemBean.readNum = item.readNum;
                collegeItemBean.pointNum = item.pointNum;
                collegeItemBean.like = item.like;
                collegeItemBean.shareNum = item.shareNum;
            }
        }
        // adapter is null after clear, so a response arriving later updates beans without a
        // redraw.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 缓存List
     */
    public void replaceCollegeItemList(List<CollegeItemBean> collegeItemList, boolean isSingle) {
        // Adds or replaces by id without removing anything; a null list is ignored.
        for (int i = 0; collegeItemList != null && i < collegeItemList.size(); i++) {
            this.collegeItemSet.put(collegeItemList.get(i).id, collegeItemList.get(i));
        }
    }

    //点击场景下的 页数记录
    public void onItemClick(int position) {
        //缓存页数
        page = (position / 20) + 1;
    }

    /**
     * typeTabVo is dereferenced only when a page is pending; with page 0 nothing is read or sent.
     */
    public void checkPageClick(TypeTabVo typeTabVo, int status) {
        //有记录的页数时重新请求该页数据
        if (page > 0) {
            // page comes from onItemClick, e.g. position 19 gives page 1 and position 20 gives
            // page 2.
            InvokeCallback callback = Http.bsArticleList(typeTabVo.id, typeTabVo.iconId, status,typeTabVo.articleType, page);
            EmptyToastResponse cb = new PojoResponse<List<CollegeItemBean>>("records") {
                @Override
                public void onResponsePojo(int responseCode, List<CollegeItemBean> pojoData) {
                    if (pojoData != null) {
                        updateCollegeItemList(pojoData);
                    }
                }
            };
            cb.noToast();
            callback.execute(cb);
            // Cleared as soon as the request starts, so a second call before another tap sends
            // nothing.
            page = 0;
        }
    }

    public void clear() {
        collegeItemSet.clear();
        adapter = null;
        page = 0;
    }
}
