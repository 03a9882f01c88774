/*
 * Supplies the hot-search words to the viewer, fetching them from the server only while the cached
 * list is empty and reusing the cache after that. When the list holds ten or more words, each call
 * shows a different ten-word window, so repeated calls rotate through all the words.
 */
package com.tellebex.module_bussiness.module.search.presenter;

import com.tellebex.common_module.base.BaseViewPresenter;
import com.tellebex.module_bussiness.http.Http;

import java.util.ArrayList;
import java.util.List;

import tellebex.common.api_client_lib.callback.context.PojoContextResponse;
import tellebex.common.util_lib.java.CollectionUtils;

/**
 * 热搜
 */
public class SearchKeyWordHotPresenter extends BaseViewPresenter<SearchKeyWordHotViewer> {
    public SearchKeyWordHotPresenter(SearchKeyWordHotViewer viewer) {
        super(viewer);
    }


    /************************************************************
     * request
     ************************************************************/

    private List<String> hotWords;
    /**
     * Offset of the next ten-word window into hotWords; it only changes when a viewer received
     * words.
     */
    private int startIndex = 0;

    public void getHotWords() {
        // 如果没有数据 , 请求数据
        if (CollectionUtils.isEmpty(hotWords)) {
            Http.getHotWords().execute(new PojoContextResponse<List<String>>(getActivity(), true) {
                @Override
                public void onResponsePojo(int status, List<String> s) {
                    // The response replaces the cache, so later calls to getHotWords skip the
                    // request.
                    hotWords = s;
                    setHotWords();
                }
            });
        } else { // 有缓存 , 直接赋值
            setHotWords();
        }
    }

    private void setHotWords() {
        int size = CollectionUtils.getSize(hotWords);
        // Below ten words there is nothing to rotate, so the whole list is shown every time.
        if (size < 10) { // 数量不够 , 直接使用
            if (getViewer() != null) {
                getViewer().setHotWords(hotWords);
            }
        } else { // 数量够,轮换显示
            List<String> list = new ArrayList<>(hotWords);

            if (getViewer() != null) {
                // The copy is extended with whole repeats so the window can wrap past the end;
                // e.g. with 12 words and startIndex 10 the list grows to 24 and shows words 10,
                // 11, then 0 to 7.
                while (startIndex + 10 > list.size()) {
                    list.addAll(hotWords);
                }

                getViewer().setHotWords(list.subList(startIndex, startIndex + 10));

                // Modulo the original size keeps the offset inside the list: with 12 words the
                // offsets run 0, 10, 8, 6 and so on.
                startIndex = (startIndex + 10) % size;
            }
        }
    }


    @Override
    public void willDestroy() {
    }
}
