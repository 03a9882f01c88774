/*
 * Loads the article list for one tab and hands it to an ArticleListViewer. requestInfo asks
 * Http.getWiseArticles for the given tab id. It lets a StatusViewResponseApply drive the passed
 * status view during the request, and on success reads the "clickdata" array as ArticleVo items.
 */
package com.alterix.module_square.module.wise_man.presenter;

import com.google.gson.reflect.TypeToken;
import com.tellebex.common_module.base.BaseViewPresenter;
import com.tellebex.common_module.ui.refresh.StatusViewResponseApply;
import com.tellebex.common_module.ui.status_view.StatusViewHelper;
import com.alterix.module_square.http.Http;
import com.alterix.module_square.module.wise_man.bean.ArticleVo;

import java.util.List;

import tellebex.common.api_client_lib.callback.context.ResultContextResponse;
import tellebex.common.api_client_lib.json.JSONResp;
import tellebex.common.api_client_lib.request.InvokeCallback;

public class ArticleListPresenter extends BaseViewPresenter<ArticleListViewer> {

    public ArticleListPresenter(ArticleListViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }

    public void requestInfo(int tabId, StatusViewHelper statusViewHelper) {
        InvokeCallback<JSONResp> callback = Http.getWiseArticles(tabId);
        callback.setResponseApply(new StatusViewResponseApply(statusViewHelper));
        callback.execute(new ResultContextResponse(getActivity(), false) {
            @Override
            public void onResponseSuccess(int code, JSONResp response) {
                // The viewer may be gone when the response arrives, so the update is skipped
                // rather than calling through null.
                if (getViewer() != null) {
                    getViewer().updateArticles(response.toObject(new TypeToken<List<ArticleVo>>() {}, "clickdata"));
                }
            }
        });
    }
}
