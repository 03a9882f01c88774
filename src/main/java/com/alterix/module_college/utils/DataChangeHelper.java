/*
 * Keeps a per-category cache of article items keyed by id, so the counters of the items on one
 * page can be refreshed from the server after a tap. replaceCollegeItemList fills the cache,
 * onItemClick records which page of 20 holds the tapped position, and checkPageClick re-requests
 * that page once and copies the fresh counters onto the cached objects before notifying the
 * adapter. clear drops the cache, the adapter and the pending page.
 */
package com.alterix.module_college.utils;

import com.alterix.module_college.adapter.CollegeItemAdapter;
import com.alterix.module_college.bean.CollegeItemBean;
import com.alterix.module_college.http.Http;

import java.util.HashMap;
import java.util.List;

import tellebex.common.api_client_lib.callback.EmptyToastResponse;
import tellebex.common.api_client_lib.callback.PojoResponse;
import tellebex.common.api_client_lib.request.InvokeCallback;

public class DataChangeHelper {
    private CollegeItemAdapter adapter;
    private String categoryId;
    /**
     * Maps item id to the very bean object handed in, so the updates below change those same
     * objects in place.
     */
    private HashMap<String, CollegeItemBean> collegeItemSet = new HashMap<>();
    //页数
    private int page;

    public DataChangeHelper(String categoryId, CollegeItemAdapter adapter) {
        this.categoryId = categoryId;
        this.adapter = adapter;
    }

    //用新数据更新缓存中的条目
    private void updateCollegeItemList(List<CollegeItemBean> newItemList) {
        if (newItemList == null){
            return;
        }
        // Only items already cached are touched; ids in the response that were never cached are
        // ignored, and only these five fields are copied.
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
        // adapter is null after clear, so a late response still updates the beans but skips the
        // redraw.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 缓存List
     */
    public void replaceCollegeItemList(List<CollegeItemBean> collegeItemList, boolean isSingle) {
        // Adds or overwrites by id and never removes; a null list adds nothing, and a later item
        // with a duplicate id replaces the earlier one.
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
     * Pages are 1-based with 20 items each as set by onItemClick, e.g. position 45 gives 45/20+1 =
     * 3; 0 means no page is pending.
     */
    public void checkPageClick() {
        //有记录的页数时重新请求该页数据
        if (page > 0) {
            InvokeCallback callback = Http.bsArticleList(categoryId, page);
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
            // Reset right after starting the request, not in the callback, so repeated calls
            // without a new click send no further requests.
            page = 0;
        }
    }

    public void clear() {
        collegeItemSet.clear();
        adapter = null;
        page = 0;
    }
}
