/*
 * Loads the article screen's header lists and its tab bar. requestInfo fetches articles for id 0
 * with a RefreshResponseApply tied to the refresh layout and status view. On success it passes the
 * "topdata" and "newdata" arrays to the viewer as top and weekly lists. Only then does it call
 * requestTabs, which hands the viewer a fixed five-entry tab list instead of fetching one.
 */
package com.alterix.module_square.module.wise_man.presenter;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellebex.common_module.base.BaseViewPresenter;
import com.tellebex.common_module.ui.refresh.RefreshResponseApply;
import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.tellebex.common_module.ui.status_view.StatusViewHelper;
import com.alterix.module_square.http.Http;
import com.alterix.module_square.module.wise_man.bean.ArticleTabVo;
import com.alterix.module_square.module.wise_man.bean.ArticleVo;

import java.util.Arrays;
import java.util.List;

import tellebex.common.api_client_lib.callback.context.ResultContextResponse;
import tellebex.common.api_client_lib.json.JSONResp;
import tellebex.common.api_client_lib.request.InvokeCallback;

public class WiseManPresenter extends BaseViewPresenter<WiseManViewer> {

    public WiseManPresenter(WiseManViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }

    public void requestInfo(SmartRefreshLayout refreshLayout, StatusViewHelper statusViewHelper) {
        InvokeCallback<JSONResp> callback = Http.getWiseArticles(0);
        callback.setResponseApply(new RefreshResponseApply(refreshLayout, RefreshStatus.REFRESH_DATA, statusViewHelper));
        callback.execute(new ResultContextResponse(getActivity(), false) {
            @Override
            public void onResponseSuccess(int code, JSONResp response) {
                if (getViewer() != null) {
                    getViewer().updateTopArticles(response.toObject(new TypeToken<List<ArticleVo>>() {}, "topdata"));
                    getViewer().updateWeeklyArticles(response.toObject(new TypeToken<List<ArticleVo>>() {}, "newdata"));
                    // Tabs are built only after a successful header request with a live viewer, so
                    // a failed load leaves the tab bar unset.
                    requestTabs();
                }
            }
        });
    }

    public void requestTabs() {
        // Ids run from 0 to 4, and each is stored as talentcat; id 0 is the same id requestInfo
        // sends for the header lists.
        List<ArticleTabVo> tabs = Arrays.asList(
                new ArticleTabVo(0, "全部"),
                new ArticleTabVo(1, "好物"),  // 类别id 类别名称
                new ArticleTabVo(2, "潮流"),
                new ArticleTabVo(3, "美食"),
                new ArticleTabVo(4, "生活")
        );
        if (getViewer() != null) {
            getViewer().updateTabs(tabs);
        }
    }
}
