/*
 * Requests keyword suggestions for the typed text and hands them to the viewer together with the
 * keyword they were requested for.
 */
package com.tellebex.module_bussiness.module.search.presenter;

import com.tellebex.common_module.base.BaseViewPresenter;
import com.tellebex.module_bussiness.bean.SearchLxcBean;
import com.tellebex.module_bussiness.http.Http;

import java.util.List;

import tellebex.common.api_client_lib.callback.PojoResponse;
import tellebex.common.util_lib.java.TextUtil;

/**
 * 联想词
 */
public class SearchKeyWordInputPresenter extends BaseViewPresenter<SearchKeyWordInputViewer> {
    public SearchKeyWordInputPresenter(SearchKeyWordInputViewer viewer) {
        super(viewer);
    }


    public void requestList(final String keyword) {
        // An empty keyword makes no request and passes a null list with the keyword, so the viewer
        // can clear its suggestions.
        if (TextUtil.isEmpty(keyword)) {
            if (getViewer() != null) {
                getViewer().updateResultList(keyword, null);
            }
            return;
        }

        Http.taobaoSuggest(keyword).execute(new PojoResponse<List<SearchLxcBean>>() {
            @Override
            public void onResponsePojo(int statusCode, List<SearchLxcBean> rlt) {
                // The keyword captured at request time is passed back, so the viewer can tell
                // which input a response belongs to.
                if (getViewer() != null) {
                    getViewer().updateResultList(keyword, rlt);
                }
            }
        });
    }


    @Override
    public void willDestroy() {
    }
}
