/*
 * Loads one page of fans for a tab and passes the list to the viewer. For tabs with rankLevel 0 it
 * also passes the team and total counts, but only on a full refresh. Page 0 makes no request: it
 * settles the refresh UI and clears the list. Other pages call Http.getFans with sort parameters.
 * The RefreshResponseApply attached to that call drives the refresh layout and status view, and
 * the success callback delivers the parsed list.
 */
package com.alterix.module_my.module.fans.presenter;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellebex.common_module.base.BaseViewPresenter;
import com.tellebex.common_module.ui.refresh.RefreshResponseApply;
import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.tellebex.common_module.ui.status_view.StatusViewHelper;
import com.alterix.common_res.utils.SortParams;
import com.alterix.module_my.http.Http;
import com.alterix.module_my.module.fans.bean.FansVo;

import java.util.List;

import tellebex.common.api_client_lib.callback.context.ResultContextResponse;
import tellebex.common.api_client_lib.json.JSONResp;
import tellebex.common.api_client_lib.request.InvokeCallback;

public class MyFansFragmentPresenter extends BaseViewPresenter<MyFansFragmentViewer> {

    public MyFansFragmentPresenter(MyFansFragmentViewer v) {
        super(v);
    }

    @Override
    public void willDestroy() {

    }

    public void requestFansList(int page, int type, int rank, int rankLevel,
                                int sort, SmartRefreshLayout refreshLayout, RefreshStatus refreshStatus, StatusViewHelper statusViewHelper) {

        // Page 0 skips the network entirely: the refresh apply is fed a null result and ended with
        // 0, so the refresh layout and status view settle; the list is then set to null.
        if (page == 0) {
            new RefreshResponseApply(refreshLayout, refreshStatus, statusViewHelper)
                    .apply(null)
                    .onResponseEnd(0);
            getViewer().updateFansList(null, refreshStatus);
            // Only a full refresh of a rankLevel 0 tab touches the top counts; load-more pages
            // leave them as they were.
            if (rankLevel == 0 && refreshStatus == RefreshStatus.REFRESH_DATA) {
                getViewer().updateTopTips(0, 0);
            }
            return;
        }

        InvokeCallback call = Http.getFans(page, type, rank, rankLevel, SortParams.getFansParamsMap(sort));
        call.setResponseApply(new RefreshResponseApply(refreshLayout, refreshStatus, statusViewHelper));
        call.execute(new ResultContextResponse(getActivity(), false) {
            @Override
            public void onResponseSuccess(int code, JSONResp json) {
                if (getViewer() != null) {
                    // The list comes from the "myCommonVoList" key; missing "teamNum" or
                    // "totalNum" values default to 0.
                    List<FansVo> dataList = json.toObject(new TypeToken<List<FansVo>>() {
                    }, "myCommonVoList");
                    getViewer().updateFansList(dataList, refreshStatus);
                    if (rankLevel == 0 && refreshStatus == RefreshStatus.REFRESH_DATA) {
                        getViewer().updateTopTips(json.optInt("teamNum", 0), json.optInt("totalNum", 0));
                    }
                }
            }
        });
    }
}
